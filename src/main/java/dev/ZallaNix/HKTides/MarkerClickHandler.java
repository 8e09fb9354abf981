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
    public boolean onMarkerClick(Marker arg0) {
        // Only a second tap, made while the info window is showing, selects the station. Returning
        // false keeps the map's default marker handling.
        if (arg0.isInfoWindowShown()) {
            // The marker title, a display name, is passed as both station and code.
            StationSelector.selectStation(owner, arg0.getTitle(), arg0.getTitle());
            new Handler(Looper.myLooper()).post(new DismissRunnable(owner));

            // remember the converted camera target
            CameraPosition position = owner.tencentMap
                    .getCameraPosition();
            // The map target is converted to tide coordinates before it is kept as
            // tideStationLocation.
            CoordinateConverter.ConvertedPoint gps_coord = CoordinateConverter.toTideCoords(
                    position.target.getLatitude(),
                    position.target.getLongitude());
            Location l = new Location("test");
            l.setLongitude(gps_coord.longitude);
            l.setLatitude(gps_coord.latitude);
            owner.tideStationLocation = l;
        }
        return false;
    }
}
