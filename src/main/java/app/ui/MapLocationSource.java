package app.ui;

import com.tencent.tencentmap.mapsdk.maps.LocationSource;

import dev.ZallaNix.HKTides.StationSelector;

public class MapLocationSource implements LocationSource {

    public final StationSelector mapActivity;

    public MapLocationSource(StationSelector mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is kept so the activity can push location updates. deactivate does
        // not clear it.
        mapActivity.locationListener = listener;
    }

    @Override
    public void deactivate() {
    }

}
