package dev.ZallaNix.HKTides;

import java.util.Comparator;

public class CameraDistanceComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        return Double.compare(((StationSelector.StationAdapter.Station)arg0).cameraDistance, ((StationSelector.StationAdapter.Station)arg1).cameraDistance);
    }

    public CameraDistanceComparator(StationSelector owner) {
    }
}
