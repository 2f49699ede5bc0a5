package com.evvirel.android_utils.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager that reports a single tap (one that did not move past the touch slop, so not a
 * swipe) to its OnClickListener. Swipes still page as usual.
 */
public class ClickableViewPager extends ViewPager {

    public interface OnClickListener {
        void onViewPagerClick(ViewPager viewPager);
    }

    private OnClickListener _onClickListener;
    private GestureDetector _tapDetector;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        _tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (_onClickListener != null) {
                    _onClickListener.onViewPagerClick(ClickableViewPager.this);
                }
                return true;
            }
        });
        // Without double-tap detection every quick tap is reported, the second one of a pair too.
        _tapDetector.setOnDoubleTapListener(null);
    }

    public void setOnViewPagerClickListener(OnClickListener onClickListener) {
        _onClickListener = onClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, before the pages, so a tap is caught even when a page consumes it.
        _tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
