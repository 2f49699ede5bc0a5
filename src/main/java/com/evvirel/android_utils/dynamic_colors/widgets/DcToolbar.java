/*
 * Toolbar that paints its background with the master color and its title, subtitle, overflow icon
 * and navigation icon with the tint color. Besides the constructor, each setNavigationIcon and
 * setOverflowIcon override reruns refreshColor, so a newly supplied icon is tinted at once, and
 * the other parts are reapplied as a side effect. changeColor handles each part separately, so an
 * unset master or tint skips only the parts that use it.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.evvirel.android_utils.R;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;

public class DcToolbar extends Toolbar implements DcColorableWidget {

    public DcToolbar(Context context) {
        this(context, null);
    }

    public DcToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public DcToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshColor();
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        // Without this call, a replaced icon would show its own colors, because the tint was
        // applied to the previous drawable.
        refreshColor();
    }

    @Override
    public void setNavigationIcon(int resId) {
        super.setNavigationIcon(resId);
        refreshColor();
    }

    @Override
    public void setOverflowIcon(Drawable icon) {
        super.setOverflowIcon(icon);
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
        changeBackgroundColor(color);
        changeTextColor(color);
        changeOverflowIconColor(color);
        changeNavigationIconColor(color);
    }

    private void changeBackgroundColor(DcColor color) {
        Integer colorInt = color.getMasterColor();
        if (colorInt != null) {
            setBackgroundColor(colorInt);
        }
    }

    private void changeTextColor(DcColor color) {
        Integer colorInt = color.getTintColor();
        // Title and subtitle share the tint color; a null tint keeps both at their current colors.
        if (colorInt != null) {
            setTitleTextColor(colorInt);
            setSubtitleTextColor(colorInt);
        }
    }

    private void changeOverflowIconColor(DcColor color) {
        Integer colorInt = color.getTintColor();
        if (colorInt != null) {
            // Utils.setTint skips a null drawable, so a toolbar without this icon is unaffected.
            Utils.setTint(getOverflowIcon(), colorInt);
        }
    }

    private void changeNavigationIconColor(DcColor color) {
        Integer colorInt = color.getTintColor();
        if (colorInt != null) {
            Utils.setTint(getNavigationIcon(), colorInt);
        }
    }
}
