/*
 * A growing list of already-computed day charts. Each item keeps the station, the date string, the
 * curve entries and the high/low summary.
 */
package dev.ZallaNix.HKTides;

import java.util.ArrayList;
import java.util.List;

/**
 * The day charts already fetched, by station and date.
 */
public class TideCache {

    public static class Item {
        public String stationId;
        public String date;
        public List<ChartTide.MyEntry> entries;
        public String summary;
    }

    /**
     * Items are only appended. No entry here is ever replaced or evicted.
     */
    public final List<Item> items = new ArrayList<Item>();

    /**
     * A linear scan that compares both fields with equals. A hit needs the same station and the
     * exact same date string.
     */
    public boolean contains(String stationId, String date) {
        for (Item item : items) {
            if (item.stationId.equals(stationId) && item.date.equals(date))
                return true;
        }
        return false;
    }
}
