// Stand-in for Google Maps' MapView (not served here): an empty FrameLayout holding one
// GoogleMap. There are no tiles to load, so the lifecycle calls have nothing to do.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    /**
     * The map is handed over later on the main thread, never inside this call, as with the real
     * MapView.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    // For tests: the map given to the callbacks.
    public GoogleMap getMap() {
        return map;
    }
}
