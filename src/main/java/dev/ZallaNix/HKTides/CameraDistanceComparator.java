/*
 * Orders stations by ascending cameraDistance, the metres to the map camera target that
 * CameraChangeHandler fills in just before sorting.
 */
package dev.ZallaNix.HKTides;

import java.util.Comparator;

public class CameraDistanceComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Double.compare(((StationSelector.StationAdapter.Station)first).cameraDistance, ((StationSelector.StationAdapter.Station)second).cameraDistance);
    }

    public CameraDistanceComparator(StationSelector owner) {
    }
}
