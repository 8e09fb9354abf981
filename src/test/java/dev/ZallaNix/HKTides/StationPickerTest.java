/*
 * Drives station selection on the main screen. A simulated GPS fix orders the area's station list
 * by distance, fills the nearest-station row and places the map dialog's camera. A station can be
 * selected from a list row, the nearest row, a map marker or the map's station button, and each
 * selection reaches both the text panel and the chart. The area spinner narrows the station names
 * to one state and saves that state. A last test checks the round trip of the coordinate
 * conversion between GPS and map coordinates.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StationPickerTest {

    @Test
    public void theListShowsTheAreasStationsNearestFirstAndATapSelects() {
        MainActivity main = Host.startMain();
        // After a fix at this point the list holds 11 stations, sorted by ascending
        // nearestDistance.
        Host.fix(22.4428, 114.1839);
        ListView list = main.findViewById(R.id.listview);
        assertEquals(11, list.getAdapter().getCount());
        StationSelector selector = main.stationSelector;
        for (int i = 1; i < selector.stationList.size(); i++)
            assertTrue(selector.stationList.get(i - 1).nearestDistance <= selector.stationList.get(i).nearestDistance);
        // Measuring and laying out the list creates its row views, so getChildAt can return them.
        // The first row is Tai Po Kau, and the distance text ends in km.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Tai Po Kau", ((TextView) list.getChildAt(0).findViewById(R.id.textViewStation)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.textViewDistance)).getText().toString().endsWith(" km"));

        // Clicking row 1 moves the pager to page 1, the text panel, and gives that station to both
        // pages. The panel's last tide text shows "..." until its tides load.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(selector.stationList.get(1).name, main.textTidePage.selectedStation);
        assertEquals("...", main.textTidePage.lastTideText.getText().toString());
        assertEquals(selector.stationList.get(1).name, main.chartTide.stationId);
    }

    @Test
    public void aFixFillsTheNearestStationRowAndATapSelectsIt() {
        MainActivity main = Host.startMain();
        // The nearest-station row stays hidden until a fix arrives. A fix at 22.22, 113.89 shows
        // the row with Shek Pik, and clicking it selects that station.
        assertEquals(View.GONE, main.stationSelector.nearStationLayout.getVisibility());
        Host.fix(22.22, 113.89);

        assertEquals(View.VISIBLE, main.stationSelector.nearStationLayout.getVisibility());
        assertEquals("Shek Pik", main.stationSelector.nearStationText.getText().toString());
        main.stationSelector.nearStationLayout.performClick();
        assertEquals("Shek Pik", main.textTidePage.selectedStation);
        assertEquals("Shek Pik", main.chartTide.stationId);
    }

    @Test
    public void theMapDialogShowsTheTenNearestMarkersAndSelects() {
        MainActivity main = Host.startMain();
        Host.fix(22.29, 114.21);
        StationSelector selector = main.stationSelector;
        // The locate button opens the map dialog. The camera target 22.2911, 114.2133 is not the
        // raw fix 22.29, 114.21. The same point is the input of the conversion test below.
        main.findViewById(R.id.buttonLocate).performClick();
        Host.idle();

        assertTrue(selector.stationDialog.isShowing());
        LatLng target = selector.tencentMap.getCameraPosition().target;
        assertEquals(22.2911, target.latitude, 1e-4);
        assertEquals(114.2133, target.longitude, 1e-4);
        // Ten markers are shown, the first being Quarry Bay, which also labels the station button.
        // nearbyStations holds more than ten entries, and entry 10 is no nearer to the camera than
        // entry 9.
        assertEquals(10, selector.markers.size());
        assertEquals("Quarry Bay", selector.markers.get(0).getTitle());
        assertEquals("Quarry Bay", selector.stationButton.getText().toString());
        assertTrue(selector.nearbyStations.get(10).cameraDistance >= selector.nearbyStations.get(9).cameraDistance);

        // The first tap on a marker only opens its info window and selects nothing. A second tap
        // on the same marker selects its station and closes the dialog.
        Marker marker = selector.markers.get(3);
        selector.tencentMap.tapMarker(marker);
        assertTrue(marker.isInfoWindowShown());
        assertNull(main.textTidePage.selectedStation);
        selector.tencentMap.tapMarker(marker);
        Host.idle();
        assertEquals(marker.getTitle(), main.textTidePage.selectedStation);
        assertFalse(selector.stationDialog.isShowing());

        main.findViewById(R.id.buttonLocate).performClick();
        // Moving the camera to a point near Macau relabels the station button. Clicking the button
        // selects Macau for the chart and closes the dialog.
        selector.tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(22.21, 113.54), 11, 0, 0)));
        assertEquals("Macau", selector.stationButton.getText().toString());
        selector.stationButton.performClick();
        assertEquals("Macau", main.chartTide.stationId);
        assertFalse(selector.stationDialog.isShowing());

        main.findViewById(R.id.buttonLocate).performClick();
        // The close button dismisses the dialog without selecting a station.
        selector.stationDialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(selector.stationDialog.isShowing());
    }

    @Test
    public void pickingAStateOrTheWholeAreaSetsTheListAndIsSaved() {
        MainActivity main = Host.startMain();
        Host.fix(22.29, 114.21);
        Spinner areas = main.findViewById(R.id.spinnerArea);
        // Spinner item 0 is the whole area, and items 1 to 3 are its states.
        assertEquals(Arrays.asList("Hong Kong", "Hong Kong Island", "New Territories", "Islands"),
                Arrays.asList(areas.getAdapter().getItem(0), areas.getAdapter().getItem(1),
                        areas.getAdapter().getItem(2), areas.getAdapter().getItem(3)));

        // Calling the listener directly with position 3 picks Islands. stationNames then lists
        // that state's four stations while currentStations keeps 11, and the state survives a
        // settings reload.
        areas.getOnItemSelectedListener().onItemSelected(areas, null, 3, 3);
        assertEquals(Arrays.asList("Chek Lap Kok", "Shek Pik", "Waglan Island", "Cheung Chau"),
                Arrays.asList(main.stationSelector.stationNames));
        assertEquals(11, main.stationSelector.currentStations.length);
        Host.app().settings = null;
        Host.app().onCreate();
        assertEquals("saved", "Islands", Host.app().settings.state);

        // Position 0 restores the full list of 11 stations and sets the saved state back to null.
        areas.getOnItemSelectedListener().onItemSelected(areas, null, 0, 0);
        assertEquals(11, main.stationSelector.stationList.size());
        assertNull(Host.app().settings.state);
    }

    @Test
    public void coordinatesConvertToTheMapAndBack() {
        CoordinateConverter.ConvertedPoint map = CoordinateConverter.toTideCoords(22.2911, 114.2133);
        // The shift is measured in metres. The longitude difference is scaled by cos(latitude),
        // and each degree is taken as 111320 m. The shift must lie between 100 and 1000 m, and
        // converting back must return the input to within 1e-5 degrees.
        double shiftMetres = Math.hypot(map.latitude - 22.2911, (map.longitude - 114.2133) * Math.cos(Math.toRadians(22.29))) * 111320;
        assertTrue("GCJ-02 shifts by some hundred metres: " + shiftMetres, shiftMetres > 100 && shiftMetres < 1000);

        CoordinateConverter.ConvertedPoint back = CoordinateConverter.toGpsCoords(map.latitude, map.longitude);
        assertEquals(22.2911, back.latitude, 1e-5);
        assertEquals(114.2133, back.longitude, 1e-5);
    }
}
