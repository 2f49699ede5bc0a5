/*
 * TabLayout recolored from the shared palette in one of two styles. refreshColor reads both the
 * color and the configured tab style from DynamicColors, while the interface's
 * changeColor(DcColor) always uses DEFAULT_STYLE and ignores the configured options. TRANSPARENT
 * clears the background and colors only the selection indicator; COLORFUL also paints the
 * background and the tab text.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.evvirel.android_utils.R;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;

public class DcTabLayout extends TabLayout implements DcColorableWidget {

    public enum Style {TRANSPARENT, COLORFUL}
    public static final Style DEFAULT_STYLE = Style.TRANSPARENT;

    public DcTabLayout(Context context) {
        this(context, null);
    }

    public DcTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DcTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshColor();
    }

    @Override
    public void refreshColor() {
        DcColor color = DynamicColors.getInstance()
                .getColor();
        Style style = DynamicColors.getInstance()
                .getOptions()
                .getTabLayoutStyle();
        if (color != null) {
            changeColor(color, style);
        }
    }

    @Override
    public void changeColor(DcColor color) {
        changeColor(color, DEFAULT_STYLE);
    }

    public void changeColor(DcColor color, Style style) {
        // A null style, as left by DynamicColors.init with null options, falls back to the
        // transparent style.
        if (style == null){
            applyTransparentStyle(color);
        } else {
            switch (style) {
                case TRANSPARENT:
                    applyTransparentStyle(color);
                    break;
                case COLORFUL:
                    applyColorfulStyle(color);
                    break;
            }
        }
    }

    private void applyTransparentStyle(DcColor color) {
        // The background is cleared whether or not any color is set.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        Integer colorInt = color.getAccentColor();
        if (colorInt != null) {
            setSelectedTabIndicatorColor(colorInt);
        }
    }

    private void applyColorfulStyle(DcColor color) {
        Integer colorInt = color.getMasterColor();
        if (colorInt != null) {
            setBackgroundColor(colorInt);
        }
        // Unselected tabs get the tint with its alpha lowered by 30 points, and selected tabs get
        // the plain tint; for example, opaque white 0xFFFFFFFF yields 0xB2FFFFFF for unselected
        // text. Both values are null together, so an unset tint keeps the existing text colors.
        Integer normalColor = color.getSemiTransparentTintColor();
        Integer selectedColor = color.getTintColor();
        if (normalColor != null && selectedColor != null) {
            setTabTextColors(normalColor, selectedColor);
        }
        colorInt = color.getAccentColor();
        if (colorInt != null) {
            setSelectedTabIndicatorColor(colorInt);
        }
    }
}
