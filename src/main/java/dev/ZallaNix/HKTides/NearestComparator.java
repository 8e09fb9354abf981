/*
 * Orders stations by ascending nearestDistance, the metres to the user's location computed in
 * StationSelector.buildStationList.
 */
package dev.ZallaNix.HKTides;

import java.util.Comparator;

public class NearestComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Double.compare(((StationSelector.StationAdapter.Station)first).nearestDistance, ((StationSelector.StationAdapter.Station)second).nearestDistance);
    }

    public NearestComparator(StationSelector owner) {
    }
}
