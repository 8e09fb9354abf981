/*
 * Builds one day's tide chart from the engine on a worker thread. It fills the callback's entries
 * and summary, then runs the callback on the owner activity's UI thread. The station and date are
 * copied from the TideFetcher when the task is built, so later changes to the fetcher do not
 * affect a running task.
 */
package dev.ZallaNix.HKTides;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TideFetchTask implements Runnable {

    /**
     * Ten minutes in milliseconds, which is 600000. It is the curve's sampling step and the
     * look-back used to tell highs from lows.
     */
    public static final long STEP = 10 * 60000L;

    public final Day2tide engine;
    public final String station;
    public final String date;
    public final TideFetcher.Callback callback;

    public TideFetchTask(TideFetcher fetcher, TideFetcher.Callback callback) {
        this.engine = fetcher.engine;
        this.station = fetcher.stationId;
        this.date = fetcher.date;
        this.callback = callback;
    }

    /**
     * The curve every ten minutes from midnight to midnight, and each high or low water of the
     * day as "High 3:12 2.10m"; a station without tides gives neither.
     */
    @Override
    public void run() {
        // Local midnight of date, parsed in the default time zone.
        long start = new SimpleDateFormat("y-M-d").parse(date, new ParsePosition(0)).getTime();
        SimpleDateFormat time = new SimpleDateFormat("H:mm");
        List<ChartTide.MyEntry> entries = new ArrayList<ChartTide.MyEntry>();
        // The end bound is inclusive, so a full day gives 145 samples, from hour 0 to hour 24. A
        // NaN height stops the curve at that point.
        for (long t = start; t <= start + 24 * 60 * 60000L; t += STEP) {
            double height = engine.getTideMinute(station, t);
            if (Double.isNaN(height))
                break;
            // x is hours since midnight and y is metres. For example, t = start + 90 minutes with
            // 215 cm gives the point (1.5, 2.15).
            ChartTide.MyEntry entry = new ChartTide.MyEntry((t - start) / 3600000f, (float) (height / 100.0));
            entry.timeLabel = time.format(new Date(t));
            entries.add(entry);
        }
        StringBuilder summary = new StringBuilder();
        // Starts one millisecond before midnight, so a turn of the tide exactly at midnight is
        // included. A negative time ends the list, and so does a turn past the day's end.
        for (long t = engine.findNextTide(station, start - 1); t >= 0 && t < start + 24 * 60 * 60000L;
                t = engine.findNextTide(station, t)) {
            double height = engine.getTideMinute(station, t);
            // A turn counts as a high when the water was lower ten minutes earlier. Otherwise it
            // is a low.
            boolean high = height > engine.getTideMinute(station, t - STEP);
            summary.append(summary.length() > 0 ? "   " : "")
                    .append(callback.ownerActivity.getString(high ? R.string.hight : R.string.low))
                    .append(' ').append(time.format(new Date(t)))
                    .append(String.format(" %.2f", height / 100.0))
                    .append(callback.ownerActivity.getString(R.string.m));
        }
        // Both fields are set before the callback is posted, so the UI-thread run sees this day's
        // data.
        callback.entries = entries;
        callback.summary = summary.toString();
        callback.ownerActivity.runOnUiThread(callback);
    }
}
