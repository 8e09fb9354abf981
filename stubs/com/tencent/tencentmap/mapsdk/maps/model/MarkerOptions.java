package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stand-in for the Tencent map SDK's marker options: the position of a new marker.
 */
public class MarkerOptions {

    public final LatLng position;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }
}
