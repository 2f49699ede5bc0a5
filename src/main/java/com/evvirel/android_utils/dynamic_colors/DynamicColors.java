package com.evvirel.android_utils.dynamic_colors;

import com.evvirel.android_utils.dynamic_colors.widgets.DcTabLayout;

/**
 * <p>
 * Singleton for manage the DcColor that we will applying in view widgets. We have to call to the
 * init method in our Application.onCreate method. We can update colors in real-time with new
 * instances of DcColor class, using the init method. This class encapsulate DcOptions for apply by
 * defect in the widgets.
 * </p>
 *
 * @see DcColor
 * @see DcOptions
 */
public class DynamicColors {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed instance.
     */
    private static volatile DynamicColors INSTANCE;
    private DcColor _color;
    private DcOptions _options;

    private DynamicColors() {
        _color = new DcColor();
        // Before init, colors are all null and tabs default to TRANSPARENT.
        _options = new DcOptions(DcTabLayout.Style.TRANSPARENT);
    }

    public static DynamicColors getInstance() {
        if (INSTANCE == null) {
            synchronized (DynamicColors.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DynamicColors();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void init(DcColor color) {
        init(color, null);
    }

    /**
     * Replaces both values wholesale. A null color becomes an empty DcColor, so getColor never
     * returns null. Null options give a null tab style, which DcTabLayout renders as transparent.
     * Existing widgets keep their old colors until their refreshColor runs.
     */
    public synchronized void init(DcColor color, DcOptions options) {
        _color = color == null ? new DcColor() : color;
        _options = options == null ? new DcOptions() : options;
    }

    public DcColor getColor() {
        return _color;
    }

    public DcOptions getOptions() {
        return _options;
    }
}
