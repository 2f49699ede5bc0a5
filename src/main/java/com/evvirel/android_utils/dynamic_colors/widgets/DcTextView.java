/*
 * TextView whose text color follows the shared master color, set in the constructor and whenever
 * refreshColor or changeColor is called. The short constructors chain to the full one with the
 * platform text-view style.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;

public class DcTextView extends TextView implements DcColorableWidget {

    public DcTextView(Context context) {
        this(context, null);
    }

    public DcTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DcTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        Integer colorInt = color.getMasterColor();
        // With no master color set, the text color from XML or styles stays in effect.
        if (colorInt != null) {
            setTextColor(colorInt);
        }
    }
}
