/*
 * Contract for widgets that recolor themselves from the shared palette or a given DcColor.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import com.evvirel.android_utils.dynamic_colors.DcColor;

public interface DcColorableWidget {
    void refreshColor();
    void changeColor(DcColor color);
}
