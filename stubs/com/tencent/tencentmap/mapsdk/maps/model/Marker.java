package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * Stand-in for the Tencent map SDK's marker: a titled point on the map whose info window opens on
 * a first tap.
 */
public class Marker {

    public final TencentMap map;
    public final LatLng position;
    public String title;
    public boolean clickable;
    public boolean infoWindowShown;

    public Marker(TencentMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.markers.remove(this);
        map.view.invalidate();
    }
}
