package com.evvirel.android_utils.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager of TouchImageViews: while a zoomed image can still pan in the drag direction, the
 * drag goes to the image and the pager does not change page.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // dx > 0 is a drag to the right, which shows more of the image's left side.
            return ((TouchImageView) v).canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
