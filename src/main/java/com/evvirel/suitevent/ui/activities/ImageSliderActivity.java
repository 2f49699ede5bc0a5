/*
 * Full-screen image gallery. Callers pass a list of image URIs, and optionally a start index and a
 * background flag, through the newIntent overloads, each of which adds one extra to those of the
 * previous overload. onCreate binds the views, reads those extras, switches to a white background
 * and a black close icon when the flag is 1, and fills the ExtendedViewPager with a
 * TouchImageAdapter. The adapter builds one TouchImageView per page and loads its image through
 * the shared ImageLoader, showing a placeholder drawable while loading and after a failure or
 * cancel. The close view finishes the activity.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirel.android_utils.widgets.ExtendedViewPager;
import com.evvirel.android_utils.widgets.TouchImageView;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImageSliderActivity extends AppCompatActivity
{

    //region Parameters

    private static final String PARAM_IMAGES = "image_list";
    private static final String PARAM_POSITION = "position";
    private static final String PARAM_BG_COLOR = "bg_color";


    //endregion

    //region Variables

    @Bind(R.id.viewPageAndroid)
    ExtendedViewPager mViewPager;

    @Bind(R.id.layoutBg)
    RelativeLayout layoutBG;

    @Bind(R.id.crossClose)
    ImageView crossClose;

    private ArrayList<String> images;
    /**
     * -1 means no start page was given, and the pager then stays on its first page.
     */
    private int position = -1;

    //endregion

    //region Constructor methods

    public static Intent newIntent(Context context, ArrayList<String> images)
    {
        Intent intent = new Intent(context, ImageSliderActivity.class);
        intent.putStringArrayListExtra(PARAM_IMAGES, images);
        return intent;
    }

    public static Intent newIntent(Context context, ArrayList<String> images, int position)
    {
        // Builds on the list-only overload, so each of these intents also carries the image list.
        Intent intent = newIntent(context, images);
        intent.putExtra(PARAM_POSITION, position);
        return intent;
    }

    public static Intent newIntent(Context context, ArrayList<String> images, int position, int bgColor)
    {
        Intent intent = newIntent(context, images, position);
        intent.putExtra(PARAM_BG_COLOR, bgColor);

        return intent;
    }

    //endregion

    //region Activity methods

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //region Set View

        setContentView(R.layout.activity_image_slider);
        // Must come after setContentView, because binding looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        //endregion

        //region Set Data

        images = getIntent().getStringArrayListExtra(PARAM_IMAGES);
        // Guarded by hasExtra, so an intent without a position keeps -1.
        if (getIntent().hasExtra(PARAM_POSITION))
            position = getIntent().getIntExtra(PARAM_POSITION, -1);


        //endregion

        //region Set Background Color

        if (getIntent().hasExtra(PARAM_BG_COLOR))
        {
            // Any other value leaves the layout's own background and close icon; so does a missing
            // extra.
            if (getIntent().getIntExtra(PARAM_BG_COLOR, -1) == 1) // 1 == light
            {
                layoutBG.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                crossClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cross_black));
            }
        }

        //endregion

        //region Set Adapter

        mViewPager.setAdapter(new TouchImageAdapter(images));

        // The index is used only when given and inside the list: position 5 with 3 images is
        // ignored.
        if (position != -1 && images.size() > position)
        {
            // true makes the pager scroll smoothly to that page.
            mViewPager.setCurrentItem(position, true);
        }

        //endregion
    }
    //endregion

    //region Events

    // Click - CLOSE BUTTON
    @OnClick(R.id.crossClose)
    public void clickClose()
    {
        finish();
    }

    //endregion

    //region Private classes
    static class TouchImageAdapter extends PagerAdapter
    {
        /**
         * The activity's own image list; the page count is its size.
         */
        private ArrayList<String> arrayImages;


        public TouchImageAdapter(ArrayList<String> arrayImages)
        {
            this.arrayImages = arrayImages;
        }

        @Override
        public int getCount()
        {
            return arrayImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            // A new view for each page, made with the container's context; destroyItem removes it
            // again.
            final TouchImageView img = new TouchImageView(container.getContext());
            // The listener holds on to this view, so the placeholder appears when loading starts
            // and the bitmap replaces it on completion.
            ImageLoader.getInstance().loadImage(arrayImages.get(position), new ImageLoadingListener()
            {
                @Override
                public void onLoadingStarted(String imageUri, View view)
                {
                    loadImageDefault(img);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                {
                    loadImageDefault(img);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    img.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view)
                {
                    loadImageDefault(img);
                }
            });

            // The view fills the container; the returned view is also the page key checked in
            // isViewFromObject.
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // The page key is the view itself, so an identity check is enough.
            return view == object;
        }

        private void loadImageDefault(TouchImageView img)
        {
            img.setImageDrawable(ContextCompat.getDrawable(img.getContext(), R.drawable.thumb_image_color));
        }
    }

    //endregion
}
