package dev.ZallaNix.HKTides;

import android.app.Activity;

import java.util.List;

/**
 * Fetches the day's curve and summary of stationId on date ("y-M-d"); as a TideLoader it also
 * serves the text panel.
 */
public class TideFetcher extends TideLoader {

    /**
     * TideFetchTask copies stationId and date in its constructor, so set them before building the
     * task.
     */
    public String stationId;
    public String date;

    public TideFetcher(Day2tide engine) {
        super(engine);
    }

    /**
     * Runs on ownerActivity's main thread with the curve (x in hours, y in metres) and the
     * summary of the day's highs and lows.
     */
    public abstract static class Callback implements Runnable {
        public List<ChartTide.MyEntry> entries;
        public String summary;
        /**
         * Set it before the task runs; it supplies the strings and the main thread.
         */
        public Activity ownerActivity;
    }
}
