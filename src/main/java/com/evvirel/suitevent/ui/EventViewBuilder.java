/*
 * Builds event list rows and loads remote images into ImageViews through Universal Image Loader.
 * buildListItem inflates the row, sets the name and delegates the logo to defaultLoadImage.
 * defaultLoadImage hides the view when there is no URL; otherwise it loads asynchronously with
 * memory and disk caching and adjusts visibility and layout in the load callbacks.
 */
package com.evvirel.suitevent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.Event;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class EventViewBuilder {

    public static View buildListItem(final Context context, LayoutInflater inflater, Event event, ViewGroup parent) {
        // Inflated without a parent, so root layout params from the XML are not applied. Missing
        // child views are skipped.
        View view = inflater.inflate(R.layout.li_event, null);
        ImageView image = (ImageView) view.findViewById(R.id.imgEvent);
        TextView title = (TextView) view.findViewById(R.id.txtEventTitle);
        if (image != null) {
            defaultLoadImage(context, image, event.getLogoURL());
        }

        if (title != null) {
            title.setText(StringUtils.getString(event.getName()));
        }
        return view;
    }

    /**
     * The mContext argument is not used. Loading and caching rely on the ImageLoader singleton,
     * which is expected to be configured already.
     */
    public static void defaultLoadImage(Context mContext, final ImageView _imgItem, String _strImageUrl){
        // A null or empty URL sets the view to GONE, so it takes no layout space.
        if(!TextUtils.isEmpty(_strImageUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // resetViewBeforeLoading clears the view before the load, so a reused view does not
            // keep showing an earlier bitmap while the new one loads.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .build();
            imageLoader.displayImage(_strImageUrl, _imgItem, options,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The view is made visible even on failure, and the reason is only logged
                        // at debug level.
                        _imgItem.setVisibility(View.VISIBLE);
                        Log.d("IMAGELOADER", failReason.toString());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        _imgItem.setVisibility(View.VISIBLE);

                    // For LinearLayout parents, the params are replaced with match_parent width
                    // and wrap_content height so the loaded bitmap fills the row width. The new
                    // params carry no margins or weight from the original.
                    if (_imgItem.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        _imgItem.setLayoutParams(param);
                    }
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            _imgItem.setVisibility(View.GONE);
        }
    }
}
