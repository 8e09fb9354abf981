package dev.ZallaNix.HKTides;

import java.util.Comparator;

public class NearestComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        return Double.compare(((StationSelector.StationAdapter.Station)arg0).nearestDistance, ((StationSelector.StationAdapter.Station)arg1).nearestDistance);
    }

    public NearestComparator(StationSelector owner) {
    }
}
