/*
 * Button whose background drawable is tinted with the shared master color when constructed and
 * whenever refreshColor or changeColor is called. The one- and two-argument constructors chain to
 * the three-argument one with the platform button style, so every construction path ends in
 * refreshColor.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;

public class DcButton extends Button implements DcColorableWidget {

    public DcButton(Context context) {
        this(context, null);
    }

    public DcButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DcButton(Context context, AttributeSet attrs, int defStyle) {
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
        // An unset master color leaves the current background tint untouched.
        if (colorInt != null) {
            Utils.setTint(getBackground(), colorInt);
        }
    }
}
