/*
 * Static helpers that recolor a drawable with a Porter-Duff color filter, with SRC_ATOP as the
 * default mode.
 */
package com.evvirel.android_utils.dynamic_colors;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class Utils {

    private Utils() {
        throw new AssertionError();
    }

    public static void setTint(Drawable drawable, int tint) {
        setTintAndMode(drawable, PorterDuff.Mode.SRC_ATOP, tint);
    }

    public static void setTintAndMode(Drawable drawable, PorterDuff.Mode tintMode, int tint) {
        if (drawable != null) {
            // mutate() keeps the filter off other drawables that share this resource's state; null
            // drawables are skipped.
            drawable.mutate()
                    .setColorFilter(new PorterDuffColorFilter(tint, tintMode));
        }
    }
}
