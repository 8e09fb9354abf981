package dev.ZallaNix.HKTides;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the address of the chart's station from the reverse-geocode answer; without one the text
 * is hidden.
 */
public class GeoLookupCallback implements GeoLookup.GeoLookupCallback {

    public final ChartTide chart;

    public GeoLookupCallback(ChartTide chart) {
        this.chart = chart;
    }

    @Override
    public void onResult(StringBuffer response) {
        try {
            // A missing regeocode or formatted_address throws and falls through to onError, which
            // hides the text.
            chart.locationText.setText(new JSONObject(response.toString()).getJSONObject("regeocode")
                    .getString("formatted_address"));
            // Set visible again on each success, because an earlier failure may have hidden it.
            chart.locationText.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            onError();
        }
    }

    @Override
    public void onError() {
        chart.locationText.setVisibility(View.GONE);
    }
}
