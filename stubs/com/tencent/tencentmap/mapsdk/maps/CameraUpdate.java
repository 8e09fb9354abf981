package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/**
 * Stand-in for the Tencent map SDK's camera update: the position to move to.
 */
public class CameraUpdate {

    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
