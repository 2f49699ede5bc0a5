package com.evvirel.android_utils.widgets.Scheduler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A dashed line along the centre of the view, vertical or horizontal. It comes with
 * RelativeLayout.LayoutParams that fill the parent along the line and are as thick as the line.
 */
public class DividerView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private Paint _paint;
    private Path _path = new Path();
    private int _orientation;

    /**
     * @param dashGap       space between dashes, in px
     * @param dashLength    length of each dash, in px
     * @param dashThickness line thickness, in px
     */
    public DividerView(Context context, int dashGap, int dashLength, int dashThickness, int color, int orientation) {
        super(context);
        _orientation = orientation;
        _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paint.setColor(color);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(dashThickness);
        _paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        if (orientation == ORIENTATION_VERTICAL) {
            setLayoutParams(new RelativeLayout.LayoutParams(dashThickness, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dashThickness));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        _path.reset();
        if (_orientation == ORIENTATION_VERTICAL) {
            float centerX = getWidth() / 2f;
            _path.moveTo(centerX, 0);
            _path.lineTo(centerX, getHeight());
        } else {
            float centerY = getHeight() / 2f;
            _path.moveTo(0, centerY);
            _path.lineTo(getWidth(), centerY);
        }
        canvas.drawPath(_path, _paint);
    }
}
