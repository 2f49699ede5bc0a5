package com.evvirel.android_utils.dynamic_colors;

import com.evvirel.android_utils.dynamic_colors.widgets.DcTabLayout;

/**
 * <p>
 * Immutable class for store options to apply by defect to the widgets.
 * </p>
 *
 * @see DynamicColors
 */
public class DcOptions {

    /**
     * A null style here makes DcTabLayout fall back to the transparent style.
     */
    private DcTabLayout.Style _tabLayoutStyle;

    public DcOptions() {
        _tabLayoutStyle = null;
    }

    public DcOptions(DcTabLayout.Style tabLayoutStyle) {
        this._tabLayoutStyle = tabLayoutStyle;
    }

    public DcTabLayout.Style getTabLayoutStyle() {
        return _tabLayoutStyle;
    }
}
