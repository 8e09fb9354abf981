/*
 * Checks the weather row of the text panel and the address line of the chart. Both are served by a
 * WebService that is started once for the class and stopped after all its tests. A selected
 * station's weather loads once, and later tide refreshes leave it alone. An unknown city code or a
 * station without a position hides the row. The chart shows its station's address, and a failed
 * request hides that address.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    static WebService service;

    @BeforeClass
    public static void startService() throws Exception {
        service = WebService.start();
    }

    @AfterClass
    public static void stopService() {
        service.server.stop(0);
    }

    /**
     * Opens the main screen and selects the station, passing the same name for both of
     * selectStation's string arguments.
     */
    static MainActivity selected(String station) {
        MainActivity main = Host.startMain();
        StationSelector.selectStation(main.stationSelector, station, station);
        return main;
    }

    @Test
    public void selectingAStationFillsTheWeatherRowOnce() throws Exception {
        MainActivity main = selected("Quarry Bay");
        TidePanel panel = main.textTidePage;
        Host.until(() -> panel.weatherLoaded);

        assertEquals("Cloudy, Temp 24℃, East wind 3 (Beaufort), Humidity 78%", panel.weatherText.getText().toString());
        assertEquals(View.VISIBLE, panel.weatherLayout.getVisibility());
        // The text is overwritten and the tide refresher run again. After 300 ms and an idle the
        // text is still "kept", which shows that weather is not fetched a second time.
        panel.weatherText.setText("kept");
        panel.tideRefresher.run();
        Thread.sleep(300);
        Host.idle();
        assertEquals("kept", panel.weatherText.getText().toString());
    }

    @Test
    public void anUnknownCityOrAnEmptyAnswerHidesTheRow() throws Exception {
        TidePanel panel = selected("Quarry Bay").textTidePage;
        Host.until(() -> panel.weatherLoaded);

        // A reply carrying adcode 999999 makes the callback hide the weather row. An error reply
        // with status "0" parses to city code 0.
        new CityWeatherCallback(panel).onResult(new StringBuffer(
                "{\"regeocode\":{\"addressComponent\":{\"adcode\":\"999999\"}}}"));
        Host.until(() -> panel.weatherLayout.getVisibility() == View.GONE);

        assertEquals(0, GeoLookup.parseCityCode(new StringBuffer("{\"status\":\"0\",\"info\":\"INVALID_PARAMS\"}")));
    }

    @Test
    public void aStationWithoutAPositionHidesTheWeatherAndTheLocation() throws Exception {
        MainActivity main = selected("Nowhere");
        // A station without a position hides the chart's location text straight away and the
        // weather row once the load ends.
        assertEquals(View.GONE, main.chartTide.locationText.getVisibility());
        Host.until(() -> main.textTidePage.weatherLayout.getVisibility() == View.GONE);
    }

    @Test
    public void theChartShowsTheAddressOfItsStation() throws Exception {
        ChartTide chart = selected("Tai Po Kau").chartTide;
        Host.until(() -> chart.locationText.getText().length() > 0);

        assertEquals("Tai Po District, New Territories, Hong Kong", chart.locationText.getText().toString());
        assertEquals(View.VISIBLE, chart.locationText.getVisibility());
    }

    @Test
    public void anHttpErrorReachesOnError() throws Exception {
        ChartTide chart = selected("Tai Po Kau").chartTide;
        Host.until(() -> chart.locationText.getText().length() > 0);
        // The request goes to /v3/nothing on the HKTIDES_SERVICE address and runs on the request's
        // own executor with the chart's callback. The resulting HTTP error must reach onError,
        // which hides the location text.
        GeoLookup.GeoLookupRequest request = new GeoLookup.GeoLookupRequest(System.getenv("HKTIDES_SERVICE") + "/v3/nothing");
        request.callback = new GeoLookupCallback(chart);
        request.executor.execute(new GeoLookupTask(request));

        Host.until(() -> chart.locationText.getVisibility() == View.GONE);
    }
}
