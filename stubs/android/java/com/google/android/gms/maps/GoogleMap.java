// Stand-in for Google Maps' GoogleMap (not served here): nothing is drawn; it records the
// markers, the camera and the info-window listener so they can be checked.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.getTarget() != null) {
            cameraTarget = update.getTarget();
        }
        cameraZoom = update.getZoom();
    }

    /**
     * Nothing is drawn, so the camera reaches the end at once and the callback (if any) finishes.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    // For tests: what was recorded, and a tap on a marker's info window.

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * Null until a camera update with a target is applied.
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
