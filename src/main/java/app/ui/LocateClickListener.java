/*
 * On click, moves the owner's map camera to the stored tide-station location, after converting its
 * coordinates, and then opens the station dialog.
 */
package app.ui;

import android.location.Location;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dev.ZallaNix.HKTides.CoordinateConverter;
import dev.ZallaNix.HKTides.StationSelector;

public class LocateClickListener implements View.OnClickListener {

    public final StationSelector owner;

    public LocateClickListener(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // centre the map on the stored location, if any, then show the dialog
        Location location = owner.tideStationLocation;
        if (location != null) {
            // The camera is positioned with the converted point, not the raw Location values; the
            // converter takes latitude before longitude.
            CoordinateConverter.ConvertedPoint convertedPoint =
                    CoordinateConverter.convert(location.getLatitude(),
                            location.getLongitude());
            // Zoom 11 with tilt and bearing both 0, so the camera looks straight down with north
            // up.
            CameraPosition cp = new CameraPosition(new LatLng(convertedPoint.latitude,
                    convertedPoint.longitude), 11, 0, 0);
            owner.tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
        // The dialog opens even when no location is stored, and the camera stays where it was.
        owner.stationDialog.show();
    }

}
