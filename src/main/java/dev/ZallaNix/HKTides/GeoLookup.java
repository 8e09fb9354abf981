package dev.ZallaNix.HKTides;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.GeoPoint;

import java.util.concurrent.Executor;

/**
 * The web lookups: a station's position, the reverse geocode of it, and the weather of its city.
 */
public class GeoLookup {

    public interface GeoLookupCallback {
        void onResult(StringBuffer response);

        void onError();
    }

    public static class GeoLookupRequest {
        public final String url;
        /**
         * Not final and set after construction. GeoLookupTask calls it without a null check, so it
         * must be set before the task runs.
         */
        public GeoLookupCallback callback;
        /**
         * Every request runs on the shared AsyncTask pool, so several lookups can be in flight at
         * once.
         */
        public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

        public GeoLookupRequest(String url) {
            this.url = url;
        }
    }

    /**
     * The station's position from the engine, or null when it has none.
     */
    public static GeoPoint lookupPoint(MainActivity activity, String station) {
        double[] location = ((CoreApplication) activity.getApplication()).tideEngine.getLocation(station);
        // The point is built from index 1 first, then index 0 of the engine's array.
        return location == null ? null : new GeoPoint(location[1], location[0]);
    }

    /**
     * The city code (adcode) of a reverse-geocode answer; 0 when it has none.
     */
    public static int parseCityCode(StringBuffer response) {
        try {
            // The adcode arrives as a JSON string and is parsed to int. A missing key, a
            // non-object value or a non-numeric code all give 0.
            return Integer.parseInt(new JSONObject(response.toString()).getJSONObject("regeocode")
                    .getJSONObject("addressComponent").getString("adcode"));
        } catch (JSONException | NumberFormatException e) {
            return 0;
        }
    }
}
