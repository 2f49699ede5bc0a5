/*
 * View that draws an oval background filled with the shared master color. The constructor installs
 * a blank oval, and refreshColor then replaces it through changeColor, which builds a new
 * GradientDrawable on each call rather than editing the current one.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;

public class DcCircleView extends View implements DcColorableWidget {

    public DcCircleView(Context context) {
        this(context, null);
    }

    public DcCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DcCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundDrawable(createCircle());
        refreshColor();
    }

    @Override
    public void refreshColor() {
        DcColor color = DynamicColors.getInstance()
                .getColor();
        if (color != null) {
            changeColor(color);
        }
    }

    @Override
    public void changeColor(DcColor color) {
        // Because the oval is rebuilt every time, a null master color still swaps in a new oval
        // with no fill set, discarding any color applied before.
        GradientDrawable circleBackground = createCircle();
        Integer colorInt = color.getMasterColor();
        if (colorInt != null){
            circleBackground.setColor(colorInt);
        }
        setBackgroundDrawable(circleBackground);
    }

    private GradientDrawable createCircle(){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        return shape;
    }
}
