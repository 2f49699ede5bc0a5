package com.evvirel.suitevent;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The app's image loader. It extends Universal Image Loader's ImageLoader only so that the
 * inherited static getInstance() hands back the one UIL singleton (initialised in AppApplication);
 * the static helpers below display images through it with the app's display options.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    /**
     * Headers, logos and detail images: cached in memory and on disk, with the thumbnail shown
     * while loading, for an empty URL and on failure.
     */
    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .showImageOnLoading(R.drawable.thumb_image_color)
            .showImageForEmptyUri(R.drawable.thumb_image_color)
            .showImageOnFail(R.drawable.thumb_image_color)
            .build();

    /**
     * List rows: as the default options, but decoded to the size of the small row image.
     */
    private static final DisplayImageOptions LIST_ITEM_OPTIONS = new DisplayImageOptions.Builder()
            .cloneFrom(DEFAULT_OPTIONS)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Banner ads: cached, with no placeholder, and the previous ad stays in the view until the
     * next one is ready.
     */
    private static final DisplayImageOptions ADVERTISEMENT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build();

    /**
     * Only the static members are used; no instance of this class is created.
     */
    private ImageLoader() {
        super();
    }

    public static void defaultLoad(ImageView imageView, String url) {
        getInstance().displayImage(url, imageView, DEFAULT_OPTIONS);
    }

    public static void listItemLoad(ImageView imageView, String url) {
        getInstance().displayImage(url, imageView, LIST_ITEM_OPTIONS);
    }

    public static void advertisementLoad(ImageView imageView, String url) {
        getInstance().displayImage(url, imageView, ADVERTISEMENT_OPTIONS);
    }
}
