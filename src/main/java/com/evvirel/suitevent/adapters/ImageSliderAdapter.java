/*
 * Builds each page on demand: instantiateItem creates an ImageView, adds it to the pager container
 * and starts its image load, destroyItem removes it, and the view itself serves as the page key.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirel.suitevent.ImageLoader;

import java.util.ArrayList;

/**
 * Pager over image URLs, one cropped ImageView per URL. The pages get no click listener, so taps
 * reach the pager itself (ClickableViewPager).
 */
public class ImageSliderAdapter extends PagerAdapter {

    private Context _context;
    /**
     * Held as given; getCount reads its size, so it must not be null.
     */
    private ArrayList<String> _urls;

    public ImageSliderAdapter(Context context, ArrayList<String> urls) {
        _context = context;
        _urls = urls;
    }

    @Override
    public int getCount() {
        return _urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(_context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Default options: the thumbnail placeholder shows while the URL loads, and also when it
        // is empty or fails.
        ImageLoader.defaultLoad(imageView, _urls.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }
}
