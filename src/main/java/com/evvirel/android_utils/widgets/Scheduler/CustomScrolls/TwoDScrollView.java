/*
 * Touch events reach onInterceptTouchEvent first and onTouchEvent once this view owns the gesture.
 * Both share the last position, the dragging flag and the velocity tracker, so a drag that starts
 * in either one carries on in the other. Drag moves go through scrollBy into the clamped scrollTo.
 * On lift, a fast enough velocity starts the OverScroller, and computeScroll then feeds its
 * positions back into scrollTo frame by frame. The child is measured without limits, so its own
 * size sets the scroll range.
 */
package com.evvirel.android_utils.widgets.Scheduler.CustomScrolls;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A FrameLayout holding one child that can be larger than itself in both directions, scrolled
 * both ways by drag and fling. Scrolling goes through scrollTo, clamped to the child's size, so
 * onScrollChanged runs and the ViewTreeObserver's OnScrollChangedListeners are told. A touch is
 * taken from the children only once it moves past the touch slop, so taps still reach them.
 */
public class TwoDScrollView extends FrameLayout {

    /**
     * Drives flings; computeScroll reads its positions, and a new touch stops it.
     */
    private OverScroller _scroller;
    /**
     * Created on the first tracked event and recycled in endDrag, so it is null between gestures.
     */
    private VelocityTracker _velocityTracker;
    private int _touchSlop;
    private int _minimumVelocity;
    private int _maximumVelocity;
    /**
     * Last touch point already turned into scrolling; the sub-pixel remainder is kept here between
     * moves.
     */
    private float _lastX;
    private float _lastY;
    private boolean _isBeingDragged;

    public TwoDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        _touchSlop = configuration.getScaledTouchSlop();
        _minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        _maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Both dimensions are unspecified, so the child takes its full desired size, even if it is
        // larger than this view.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The margin sums go in only as size hints of unspecified specs, so they place no limit on
        // the child.
        child.measure(MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED));
    }

    private int getMaxScrollX() {
        if (getChildCount() == 0) {
            return 0;
        }
        // The child's width minus the padded inner width. For example, a 1500 px child in a 1000
        // px view with 20 px padding on each side gives 1500 − 960 = 540. A narrower child gives
        // 0.
        return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling end here too.
        x = Math.max(0, Math.min(x, getMaxScrollX()));
        y = Math.max(0, Math.min(y, getMaxScrollY()));
        // Skipping an unchanged position avoids redundant onScrollChanged calls and redraws, such
        // as while a drag is pinned at an edge.
        if (x != getScrollX() || y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // True while a fling runs; each frame moves to the current point and asks for another
        // frame, which calls this method again.
        if (_scroller.computeScrollOffset()) {
            scrollTo(_scroller.getCurrX(), _scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (_velocityTracker == null) {
            _velocityTracker = VelocityTracker.obtain();
        }
        _velocityTracker.addMovement(ev);
    }

    private void endDrag() {
        _isBeingDragged = false;
        if (_velocityTracker != null) {
            _velocityTracker.recycle();
            _velocityTracker = null;
        }
    }

    /**
     * Starts dragging once the finger has moved past the touch slop on either axis.
     */
    private void checkDragStart(float x, float y) {
        // Measured from the ACTION_DOWN point. Once dragging starts, the reference moves to the
        // current finger, so the first scroll step does not jump by the slop.
        if (!_isBeingDragged && (Math.abs(x - _lastX) > _touchSlop || Math.abs(y - _lastY) > _touchSlop)) {
            _isBeingDragged = true;
            _lastX = x;
            _lastY = y;
            if (getParent() != null) {
                // Keeps an enclosing scroller from taking the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _lastX = ev.getX();
                _lastY = ev.getY();
                // A touch during a fling stops it and belongs to the scroll.
                _isBeingDragged = !_scroller.isFinished();
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                checkDragStart(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and cancels it in the
        // child.
        return _isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no child nothing can scroll, so the touch is declined.
        if (getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches this view directly, because no child took it, stops a fling
                // the same way.
                if (!_scroller.isFinished()) {
                    _scroller.abortAnimation();
                }
                _lastX = ev.getX();
                _lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getX(), ev.getY());
                if (_isBeingDragged) {
                    // Scroll moves opposite to the finger. With _lastX at 100 and the finger at
                    // 87.3, dx is (int) 12.7 = 12 and _lastX becomes 88.
                    int dx = (int) (_lastX - ev.getX());
                    int dy = (int) (_lastY - ev.getY());
                    scrollBy(dx, dy);
                    // Only the whole pixels are used up; the fraction carries to the next move.
                    _lastX -= dx;
                    _lastY -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (_isBeingDragged) {
                    // Pixels per second, capped at the system maximum. Both values are negated for
                    // the fling, because content follows the finger.
                    _velocityTracker.computeCurrentVelocity(1000, _maximumVelocity);
                    int velocityX = (int) _velocityTracker.getXVelocity();
                    int velocityY = (int) _velocityTracker.getYVelocity();
                    // Either axis above the minimum starts a fling on both axes, bounded by the
                    // current scroll range.
                    if (Math.abs(velocityX) > _minimumVelocity || Math.abs(velocityY) > _minimumVelocity) {
                        _scroller.fling(getScrollX(), getScrollY(), -velocityX, -velocityY,
                                0, getMaxScrollX(), 0, getMaxScrollY());
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }
}
