/*
 * Handles a tap on a station button. The button's text is taken as the station, and
 * StationNameUtil.displayName turns it into the code; both go to StationSelector.selectStation.
 * The handler then stores the map camera target, converted to tide coordinates, as the owner's
 * tideStationLocation, and closes the owner's station dialog.
 */
package dev.ZallaNix.HKTides;

import android.location.Location;
import android.view.View;
import android.widget.Button;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class ButtonClickHandler implements View.OnClickListener {

    public final StationSelector owner;

    public ButtonClickHandler(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes this listener is attached only to Button views.
        String selectedStation = ((Button) v).getText().toString();
        String selectedCode = StationNameUtil
                .displayName(selectedStation);
        StationSelector.selectStation(owner, selectedStation, selectedCode);

        // remember the converted camera target
        CameraPosition position = owner.tencentMap.getCameraPosition();
        CoordinateConverter.ConvertedPoint tideCoord = CoordinateConverter.toTideCoords(
                position.target.getLatitude(),
                position.target.getLongitude());
        Location location = new Location("test");
        location.setLongitude(tideCoord.longitude);
        location.setLatitude(tideCoord.latitude);
        owner.tideStationLocation = location;

        owner.stationDialog.dismiss();
    }
}
