/*
 * Map location source that, on activation, stores the map's location-change listener on the owner
 * so the owner can push positions to it; deactivation clears nothing.
 */
package app.ui;

import com.tencent.tencentmap.mapsdk.maps.LocationSource;

import dev.ZallaNix.HKTides.StationSelector;

public class MapLocationSource implements LocationSource {

    public final StationSelector owner;

    public MapLocationSource(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        owner.locationListener = listener;
    }

    @Override
    public void deactivate() {
    }

}
