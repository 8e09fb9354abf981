package dev.ZallaNix.HKTides;

import java.util.Comparator;

public class CameraDistanceComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        // The difference is cut to an int, so stations less than 1 m apart compare as equal, and
        // very large gaps may overflow.
        return (int)(((StationSelector.StationAdapter.Station)arg0).cameraDistance - ((StationSelector.StationAdapter.Station)arg1).cameraDistance);
    }

    public CameraDistanceComparator(StationSelector owner) {
    }
}
