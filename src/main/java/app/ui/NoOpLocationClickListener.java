/*
 * Handles taps on the map's my-location marker by doing nothing and returning false, so the tap is
 * not marked as consumed and the map's default handling runs.
 */
package app.ui;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import dev.ZallaNix.HKTides.StationSelector;

public class NoOpLocationClickListener implements TencentMap.OnMyLocationClickListener {

    public NoOpLocationClickListener(StationSelector context) {
    }

    @Override
    public boolean onMyLocationClicked(LatLng LatLng) {
        return false;
    }

}
