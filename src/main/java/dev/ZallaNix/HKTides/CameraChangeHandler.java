/*
 * Refreshes the map picker each time the map camera stops moving. It labels the owner's station
 * button with the station nearest the camera target and removes the markers it placed last time.
 * It then rebuilds the station list from the owner's currentStations and measures each station's
 * distance to the target. The list is sorted by that distance, and markers go on the map for at
 * most the ten closest. These markers are kept in owner.markers so the next camera stop can remove
 * them.
 */
package dev.ZallaNix.HKTides;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;

// change station picker list when camera position changes
public class CameraChangeHandler implements TencentMap.OnCameraChangeListener {

    public final StationSelector owner;

    public CameraChangeHandler(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        // write station name
        String station = owner.app.tideEngine.getNearStation(
                position.target.getLatitude(),
                position.target.getLongitude());
        // When getNearStation returns null, the button keeps its previous text.
        if (station != null)
            owner.stationButton.setText(station);
        // clear old markers
        for (Marker marker : owner.markers) {
            marker.remove();
        }
        // The list is emptied after every marker is removed, so it only ever holds markers that
        // are still on the map.
        owner.markers.clear();
        // prepare location
        Location target = new Location("loc");
        target.setLatitude(position.target.getLatitude());
        target.setLongitude(position.target.getLongitude());

        owner.nearbyStations = owner.buildStationList(owner.currentStations);
        for (StationSelector.StationAdapter.Station item : owner.nearbyStations) {
            item.cameraDistance = item.location.distanceTo(target);
        }

        Collections.sort(owner.nearbyStations, new CameraDistanceComparator(owner));
        owner.nearbyStations = new ArrayList<StationSelector.StationAdapter.Station>(owner.nearbyStations);

        // With fewer than ten stations, every station gets a marker. Each title is a display name,
        // which MarkerClickHandler later passes on as both station and code.
        for (int i = 0; i < owner.nearbyStations.size() && i < 10; i++) {
            MarkerOptions options = new MarkerOptions(
                    new LatLng(
                            owner.nearbyStations.get(i).location
                                    .getLatitude(),
                            owner.nearbyStations.get(i).location
                                    .getLongitude()));
            Marker marker = owner.tencentMap.addMarker(options);
            marker.setTitle(StationNameUtil
                    .displayName(owner.nearbyStations.get(i).name));
            owner.markers.add(marker);
            marker.setClickable(true);
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }
}
