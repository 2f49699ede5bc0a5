package com.evvirel.android_utils.dynamic_colors;

/**
 * <p>
 * Class for create new instances of DcColor for apply in your app.
 * </p>
 *
 * @see DynamicColors
 * @see DcColor
 */
public class DcColorBuilder {

    /**
     * The instance that every setter mutates; build() hands out copies of it.
     */
    private DcColor _dcColor;

    public DcColorBuilder() {
        _dcColor = new DcColor(null, null, null);
    }

    /**
     * This returns a new object on every call, so builder calls after build() leave a DcColor
     * already handed out unchanged.
     */
    public DcColor build() {
        return new DcColor(_dcColor.getMasterColor(), _dcColor.getTintColor(), _dcColor.getAccentColor());
    }

    public DcColorBuilder masterColor(Integer color) {
        _dcColor.setMasterColor(color);
        return this;
    }

    public DcColorBuilder tintColor(Integer color) {
        _dcColor.setTintColor(color);
        return this;
    }

    public DcColorBuilder accentColor(Integer color) {
        _dcColor.setAccentColor(color);
        return this;
    }

    /**
     * An unparseable string sets the color to null. It does not keep the earlier value.
     */
    public DcColorBuilder masterColor(String color) {
        return masterColor(DcColor.isValidColor(color) ? DcColor.parseColor(color) : null);
    }

    public DcColorBuilder tintColor(String color) {
        return tintColor(DcColor.isValidColor(color) ? DcColor.parseColor(color) : null);
    }

    public DcColorBuilder accentColor(String color) {
        return accentColor(DcColor.isValidColor(color) ? DcColor.parseColor(color) : null);
    }
}
