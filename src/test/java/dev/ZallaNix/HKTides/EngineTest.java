/*
 * Exercises the tide engine held by the application. It covers finding high and low tide times
 * around the present, the engine's answers for a station name it does not know, and lookups in its
 * station table by region, country, state and nearest position.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void theExtremesFoundAreTurningPointsAroundNow() {
        Day2tide engine = Host.app().tideEngine;
        long now = System.currentTimeMillis();
        long last = engine.findLastTide("Quarry Bay", now), next = engine.findNextTide("Quarry Bay", now);
        // The last tide is at or before now, and the next one is strictly after it.
        assertTrue(last <= now && now < next);
        // The test walks six successive extremes, starting with the next one. At each, the height
        // must be at least both neighbours or at most both, taken 2 minutes (120000 ms) on either
        // side. The next search from t must land more than a minute past t, so that no extreme is
        // found twice.
        for (long t = next, i = 0; i < 6; t = engine.findNextTide("Quarry Bay", t), i++) {
            double h = engine.getTideMinute("Quarry Bay", t);
            double before = engine.getTideMinute("Quarry Bay", t - 120000), after = engine.getTideMinute("Quarry Bay", t + 120000);
            assertTrue("extreme at " + t, (h >= before && h >= after) || (h <= before && h <= after));
            assertTrue("not the same one again", engine.findNextTide("Quarry Bay", t) > t + 60000);
        }
        // Dividing getTideMinute by 100 gives metres, as in the chart tests. The height now must
        // lie between -0.5 and 3.5 m.
        double metres = engine.getTideMinute("Quarry Bay", now) / 100;
        assertTrue(metres > -0.5 && metres < 3.5);
    }

    @Test
    public void anUnknownStationHasNoPositionAndNoTides() {
        Day2tide engine = Host.app().tideEngine;
        assertNull(engine.getLocation("Atlantis"));
        // An unknown station gives a NaN height, -1 as its next tide time and an empty station
        // array, besides its null location.
        assertTrue(Double.isNaN(engine.getTideMinute("Atlantis", 0)));
        assertEquals(-1, engine.findNextTide("Atlantis", 0));
        assertEquals(0, engine.getStations("Atlantis").length);
    }

    @Test
    public void theStationTableAnswersByCountryStateAndPosition() {
        Day2tide engine = Host.app().tideEngine;
        assertEquals(Arrays.asList("Asia"), Arrays.asList(engine.getRegions()));
        assertEquals(Arrays.asList("Hong Kong", "Macau", "China"), Arrays.asList(engine.getCountries("Asia")));
        assertEquals(Arrays.asList("Chiwan", "Zhuhai"), Arrays.asList(engine.getStations("China")));
        assertEquals(Arrays.asList("Guangdong"), Arrays.asList(engine.getStates("China")));
        assertEquals(Arrays.asList("Quarry Bay"), Arrays.asList(engine.getStationsByState("Hong Kong Island")));
        double[] macau = engine.getLocation("Macau");
        // A point 0.01 degrees away from Macau's own coordinates still resolves to Macau as the
        // nearest station.
        assertEquals("Macau", engine.getNearStation(macau[0] + 0.01, macau[1] - 0.01));
        // The API base URL must start with the HKTIDES_SERVICE environment variable followed by a
        // slash.
        assertTrue(engine.getAPI1().startsWith(System.getenv("HKTIDES_SERVICE") + "/"));
    }
}
