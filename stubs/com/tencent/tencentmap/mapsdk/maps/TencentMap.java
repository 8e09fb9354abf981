package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent map SDK's map, which is not served here: it keeps the camera, the
 * markers and the user's location, reports camera moves and marker taps to the listeners, and has
 * its MapView draw them plainly.
 */
public class TencentMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClicked(LatLng latLng);
    }

    public final MapView view;
    public final List<Marker> markers = new ArrayList<Marker>();
    public CameraPosition camera = new CameraPosition(new LatLng(22.3, 114.17), 10, 0, 0);
    public Location myLocation;
    public OnCameraChangeListener cameraListener;
    public OnMarkerClickListener markerListener;

    public TencentMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinished(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.position);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * A tap on a clickable marker goes to the listener; unless it takes the tap (returns true),
     * the marker's info window opens and the others close.
     */
    public void tapMarker(Marker marker) {
        if (!marker.clickable || (markerListener != null && markerListener.onMarkerClick(marker)))
            return;
        for (Marker other : markers)
            other.infoWindowShown = other == marker;
        view.invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /**
     * The listener is dropped, so taps on the location dot are never reported, where the SDK
     * passes them on.
     */
    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    /**
     * The source is activated at once, and the fixes it passes on are drawn as the user's dot.
     */
    public void setLocationSource(LocationSource source) {
        source.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
                view.invalidate();
            }
        });
    }
}
