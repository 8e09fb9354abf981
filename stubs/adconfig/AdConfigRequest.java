package adconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the adconfig library's request: with no ad-config server here, it answers on the
 * main thread with the region and country index that the system properties adconfig.regionIndex
 * and adconfig.countryIndex give (0 when unset).
 */
public class AdConfigRequest {

    public interface Listener {
        void onUpdated(Result result);

        void onFailed();

        void onLoaded(Result result);
    }

    public static class Result {
        public int regionIndex;
        public int countryIndex;
    }

    public void start(Context context, String appName, String version, int versionCode, final Listener listener) {
        final Result result = new Result();
        result.regionIndex = Integer.getInteger("adconfig.regionIndex", 0);
        result.countryIndex = Integer.getInteger("adconfig.countryIndex", 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(result);
            }
        });
    }
}
