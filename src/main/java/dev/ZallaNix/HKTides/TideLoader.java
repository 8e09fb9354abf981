package dev.ZallaNix.HKTides;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Loads the last, current and next tide of stationCode through the engine, off the main thread.
 */
public class TideLoader {

    public final Day2tide engine;
    /**
     * TideLoadTask reads this in its constructor, so set it before building the task.
     */
    public String stationCode;
    /**
     * The shared serial executor runs one task at a time, in submission order.
     */
    public final Executor executor = AsyncTask.SERIAL_EXECUTOR;

    public TideLoader(Day2tide engine) {
        this.engine = engine;
    }

    public static class TidePoint {
        /** Minutes since the epoch. */
        public long time;
        /** Centimetres. */
        public double height;
    }

    /**
     * Runs on the main thread with points 0 the last high or low water, 1 now, 2 the next one;
     * points stays null when the station has no tides.
     */
    public abstract static class TideCallback implements Runnable {
        public TidePoint[] points;
    }
}
