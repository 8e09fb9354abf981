/*
 * Finds the last and next turns of the tide around the current moment, plus the height now, on a
 * worker thread. The three points, or null, are then posted to the callback on the main thread.
 */
package dev.ZallaNix.HKTides;

import android.os.Handler;
import android.os.Looper;

public class TideLoadTask implements Runnable {

    public final Day2tide engine;
    public final String station;
    public final TideLoader.TideCallback callback;

    public TideLoadTask(TideLoader loader, TideLoader.TideCallback callback) {
        this.engine = loader.engine;
        this.station = loader.stationCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Index 0 is the last turn, 1 is now, and 2 is the next turn. All three are in epoch
        // milliseconds, and a negative value from the engine means there is none.
        long[] times = {engine.findLastTide(station, now), now, engine.findNextTide(station, now)};
        TideLoader.TidePoint[] points = null;
        // Points are built only when both the last and the next turn exist. Otherwise the callback
        // gets null.
        if (times[0] >= 0 && times[2] >= 0) {
            points = new TideLoader.TidePoint[3];
            for (int i = 0; i < 3; i++) {
                points[i] = new TideLoader.TidePoint();
                // Milliseconds are turned into whole minutes, so the seconds are dropped. The
                // height is still taken at the exact time.
                points[i].time = times[i] / 60000L;
                points[i].height = engine.getTideMinute(station, times[i]);
            }
        }
        // The points are stored before posting, so the main-thread run reads this result.
        callback.points = points;
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
