package com.evvirel.android_utils.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView showing its image fit-centred, with pinch zoom (1x to 3x of the fitted size),
 * double tap to zoom in or back out, and drag to pan while zoomed. canScrollHorizontally tells
 * whether the zoomed image can still pan that way. A new image starts fitted again.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private Matrix _matrix;
    private float _scale = MIN_SCALE;
    private PointF _lastTouch = new PointF();
    private ScaleGestureDetector _scaleDetector;
    private GestureDetector _gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        _scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(_scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        _gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(_scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // setImageBitmap ends here too. Called by the ImageView constructor before _matrix exists.
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Resets the zoom: the whole image centred and scaled to fit the view.
     */
    private void fitImage() {
        if (_matrix == null) {
            return;
        }
        _scale = MIN_SCALE;
        _matrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            _matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(_matrix);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float factor = newScale / _scale;
        _scale = newScale;
        _matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    private void panBy(float dx, float dy) {
        _matrix.postTranslate(dx, dy);
        keepInside();
    }

    /**
     * Image bounds in view coordinates, or null when there is no sized image.
     */
    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        _matrix.mapRect(rect);
        return rect;
    }

    /**
     * Centres each axis where the image is smaller than the view, and otherwise leaves no empty
     * border at its edges.
     */
    private void keepInside() {
        RectF rect = getImageRect();
        if (rect != null) {
            _matrix.postTranslate(correction(rect.left, rect.right, getWidth()),
                    correction(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(_matrix);
    }

    private static float correction(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getImageRect();
        if (rect == null || _scale <= MIN_SCALE) {
            return false;
        }
        // Half a pixel of tolerance for float rounding at the edges.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        _scaleDetector.onTouchEvent(event);
        _gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch belongs to the image, not to the pager holding it.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue the drag from a finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                _lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !_scaleDetector.isInProgress() && _scale > MIN_SCALE) {
                    panBy(event.getX() - _lastTouch.x, event.getY() - _lastTouch.y);
                }
                _lastTouch.set(event.getX(), event.getY());
                break;
        }
        return true;
    }
}
