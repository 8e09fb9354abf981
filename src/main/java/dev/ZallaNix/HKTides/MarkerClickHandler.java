/*
 * Lets a map marker pick a station on its second tap: a click acts only while that marker's info
 * window is already showing. The marker title, a display name set by CameraChangeHandler, is
 * passed to StationSelector.selectStation as both station and code. A DismissRunnable for the
 * owner is then posted to the current looper, and the converted camera target is stored as
 * tideStationLocation.
 */
package dev.ZallaNix.HKTides;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import app.ui.DismissRunnable;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MarkerClickHandler implements TencentMap.OnMarkerClickListener {

    public final StationSelector owner;

    public MarkerClickHandler(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            StationSelector.selectStation(owner, marker.getTitle(), marker.getTitle());
            new Handler(Looper.myLooper()).post(new DismissRunnable(owner));

            // remember the converted camera target
            CameraPosition position = owner.tencentMap
                    .getCameraPosition();
            CoordinateConverter.ConvertedPoint tideCoord = CoordinateConverter.toTideCoords(
                    position.target.getLatitude(),
                    position.target.getLongitude());
            Location location = new Location("test");
            location.setLongitude(tideCoord.longitude);
            location.setLatitude(tideCoord.latitude);
            owner.tideStationLocation = location;
        }
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }
}
