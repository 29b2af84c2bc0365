/*
 * Stand-in for the AMap map SDK (a renderer, not served here): draws nothing, but keeps the
 * markers, circles and camera target that it is given, so that a run can read what the map would
 * show, and passes a tap on a marker to the app's listener.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng cameraTarget;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /**
     * Adds the markers; with moveToCenter the camera moves to the middle of them.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double latitude = 0;
        double longitude = 0;
        for (MarkerOptions option : options) {
            added.add(new Marker(option));
            latitude += option.getPosition().latitude;
            longitude += option.getPosition().longitude;
        }
        markers.addAll(added);
        if (moveToCenter && !added.isEmpty()) {
            cameraTarget = new LatLng(latitude / added.size(), longitude / added.size());
        }
        return added;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    /**
     * Removes every marker and circle; the my-location overlay is not kept here at all.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        circles.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /**
     * What a touch on a marker does.
     */
    public boolean tapMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
