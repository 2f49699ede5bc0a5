/*
 * ImageView that tints its image content, not its background, with the shared master color. The
 * tint is applied once in the constructor and again on each refreshColor or changeColor call.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;

public class DcImageView extends ImageView implements DcColorableWidget {

    public DcImageView(Context context) {
        this(context, null);
    }

    public DcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DcImageView(Context context, AttributeSet attrs, int defStyle) {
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
        if (colorInt != null) {
            // getDrawable() is null until an image is set, which makes the tint a no-op; images
            // set later stay untinted until refreshColor runs again.
            Utils.setTint(getDrawable(), colorInt);
        }
    }
}
