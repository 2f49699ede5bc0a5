/*
 * Holds three optional ARGB colors (master, tint and accent) and can derive a copy of each with
 * its alpha lowered by 30 percentage points, returning null wherever the source color is unset. It
 * also wraps Android's color-string parsing so a string can be tested before it is converted.
 * Values come from the constructor or from the protected setters the package's builder uses.
 */
package com.evvirel.android_utils.dynamic_colors;

import android.graphics.Color;

/**
 * <p>
 * Class that encapsulate a set of color that change our views in real time. This Class have three
 * methods for get semi-transparent version of a colors. Its
 * recommended create instances with DcColorBuilder
 * </p>
 *
 * @see DcColorBuilder
 * @see DynamicColors
 */
public class DcColor {

    public static final float MIN_PERCENT = 0;
    public static final float MAX_PERCENT = 100;
    /**
     * Percentage points added to a color's alpha by the semi-transparent getters; the value is
     * negative, so alpha drops.
     */
    private static final float SEMI_TRANSPARENT = -30f;
    private static final int MAX_COLOR_COMPONENT = 255;
    private static final int MIN_COLOR_COMPONENT = 0;
    /**
     * Each color may be null, meaning unset, and every getter passes null through instead of
     * substituting a default.
     */
    private Integer _masterColor;
    private Integer _tintColor;
    private Integer _accentColor;

    public DcColor() {
        _masterColor = null;
        _tintColor = null;
        _accentColor = null;
    }

    public DcColor(Integer masterColor, Integer tintColor, Integer accentColor) {
        _masterColor = masterColor;
        _tintColor = tintColor;
        _accentColor = accentColor;
    }

    public Integer getMasterColor() {
        return _masterColor;
    }

    public Integer getTintColor() {
        return _tintColor;
    }

    public Integer getAccentColor() {
        return _accentColor;
    }

    public Integer getSemiTransparentMasterColor() {
        return _masterColor == null ? null : addAlpha(SEMI_TRANSPARENT, _masterColor);
    }

    public Integer getSemiTransparentTintColor() {
        return _tintColor == null ? null : addAlpha(SEMI_TRANSPARENT, _tintColor);
    }

    public Integer getSemiTransparentAccentColor() {
        return _accentColor == null ? null : addAlpha(SEMI_TRANSPARENT, _accentColor);
    }

    protected void setMasterColor(Integer masterColor) {
        _masterColor = masterColor;
    }

    protected void setTintColor(Integer tintColor) {
        _tintColor = tintColor;
    }

    protected void setAccentColor(Integer accentColor) {
        _accentColor = accentColor;
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * Returns true only if parseColor completes; any Throwable it raises, not just a
     * malformed-string error, yields false.
     */
    public static boolean isValidColor(String color) {
        boolean valid = false;
        try {
            parseColor(color);
            valid = true;
        } catch (Throwable ignore) {}
        return valid;
    }

    /**
     * Converts alpha to a whole percent, shifts it, clamps it and converts it back, keeping RGB
     * unchanged. Example with -30: alpha 255 gives 25500/255 = 100, then 70, then
     * (int)(255*70)/100 = 178 (0xB2); alpha 0 gives -30, which is clamped to 0.
     */
    private int addAlpha(float percent, int color) {
        int alpha = Color.alpha(color);
        float alphaPercent = colorComponentToPercent(alpha) + percent;
        alpha = percentToColorComponent(alphaPercent);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Integer division truncates, so 128 maps to 50 rather than 50.2; values outside 0..255 clamp
     * to 0 or 100.
     */
    private float colorComponentToPercent(int color) {
        return color < MIN_COLOR_COMPONENT ? MIN_PERCENT
                                           : (color > MAX_COLOR_COMPONENT ? MAX_PERCENT
                                                                          : (color * 100 / MAX_COLOR_COMPONENT));
    }

    /**
     * Percentages outside 0..100 clamp to 0 or 255; in range, the product is truncated before the
     * integer division, so results round down.
     */
    private int percentToColorComponent(float percent) {
        return percent < MIN_PERCENT ? MIN_COLOR_COMPONENT
                                     : (percent > MAX_PERCENT ? MAX_COLOR_COMPONENT : (int) (MAX_COLOR_COMPONENT * percent) / 100);
    }
}
