/*
 * ToggleButton that tints its background drawable with the shared master color, using the platform
 * toggle-button style by default when built without one. Colors are applied at construction and on
 * each refreshColor or changeColor call; nothing here reacts to later DynamicColors.init calls on
 * its own.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;

public class DcToggleButton extends ToggleButton implements DcColorableWidget {

    public DcToggleButton(Context context) {
        this(context, null);
    }

    public DcToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public DcToggleButton(Context context, AttributeSet attrs, int defStyle) {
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
        // A null master color leaves the background drawable as it is.
        if (colorInt != null) {
            Utils.setTint(getBackground(), colorInt);
        }
    }
}
