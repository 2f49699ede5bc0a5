// Stand-in for Google Maps' UiSettings (not served here): the gesture switches of a GoogleMap.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
