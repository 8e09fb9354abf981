/*
 * Downloads one lookup URL on whatever thread runs it. The body, or the failure, is passed to the
 * request's callback on the main looper. The callback field must be set before the task runs,
 * because it is only read inside the posted Runnable.
 */
package dev.ZallaNix.HKTides;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the request's url off the main thread and hands the body, or the failure, to its
 * callback on the main thread.
 */
public class GeoLookupTask implements Runnable {

    public final GeoLookup.GeoLookupRequest request;

    public GeoLookupTask(GeoLookup.GeoLookupRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // readLine drops line breaks, so a multi-line answer is joined into one string with no
        // newlines. For JSON answers this does no harm.
        final StringBuffer body = new StringBuffer();
        boolean ok = true;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; )
                    body.append(line);
            }
        } catch (IOException e) {
            // Any IOException means failure. That includes failing to connect, failing to read,
            // and an error status that makes getInputStream throw. Lines read before the failure
            // are not passed on.
            ok = false;
        }
        // ok is assigned twice, so it cannot be captured by the anonymous Runnable. This final
        // copy can.
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success)
                    request.callback.onResult(body);
                else
                    request.callback.onError();
            }
        });
    }
}
