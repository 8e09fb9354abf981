/*
 * Checks the text tide panel. Once a station is chosen, it shows the last and next tide with their
 * heights and kinds, the current level, the time since the last tide and until the next, a
 * blinking arrow and a clock, and it reloads on a timer. The tests also cover the wording of
 * durations and a station that has no tide data. Each load is treated as finished when laterText
 * leaves its "..." placeholder, which the tests wait for with Host.until.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TidePanelTest {

    @Test
    public void theSelectedStationsTidesShowAndRefresh() throws Exception {
        MainActivity main = Host.startMain();
        // The fix makes Quarry Bay the nearest station, and clicking the nearest row selects it.
        Host.fix(22.29, 114.21);
        main.stationSelector.nearStationLayout.performClick();
        TidePanel panel = main.textTidePage;
        Host.until(() -> !"...".contentEquals(panel.laterText.getText()));

        Day2tide engine = Host.app().tideEngine;
        long now = System.currentTimeMillis();
        // The expected text is rebuilt from the engine, with heights divided by 100 to give
        // metres. The last tide counts as High when it is above the next one. The next tide is
        // then Low and the arrow points down, and the reverse holds otherwise.
        double last = engine.getTideMinute("Quarry Bay", engine.findLastTide("Quarry Bay", now)) / 100;
        double next = engine.getTideMinute("Quarry Bay", engine.findNextTide("Quarry Bay", now)) / 100;
        String lastType = last > next ? "High" : "Low";
        assertEquals(String.format("Last   %.2fm   %s", last, lastType), panel.lastTideText.getText().toString());
        assertTrue(panel.nextTideText.getText().toString().endsWith(last > next ? "Low" : "High"));
        assertTrue(panel.currentTideText.getText().toString().startsWith("Now   "));
        assertTrue(panel.beforeText.getText().toString().endsWith(" ago"));
        assertTrue(panel.laterText.getText().toString().endsWith(" later"));
        assertEquals(last > next ? "↓" : "↑", panel.tideArrowText.getText().toString());
        assertFalse(panel.clockText.getText().toString().isEmpty());

        // One second of looper time must flip the arrow's visibility.
        int shown = panel.tideArrowText.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("the arrow blinks each second", shown, panel.tideArrowText.getVisibility());

        // Resetting laterText and advancing 60 s of looper time shows that the timer reloads the
        // tides by itself.
        panel.laterText.setText("...");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.until(() -> !"...".contentEquals(panel.laterText.getText()));

        // The pending refresher is removed and then run once by hand, and updates are stopped
        // while its load is still running. When that load finishes, it must not schedule the
        // refresher again.
        panel.laterText.setText("...");
        panel.handler.removeCallbacks(panel.tideRefresher);
        panel.tideRefresher.run();
        panel.stopUpdates();
        Host.until(() -> !"...".contentEquals(panel.laterText.getText()));
        assertFalse("a load in flight restarts no stopped loop", panel.handler.hasCallbacks(panel.tideRefresher));
    }

    @Test
    public void durationsReadInHoursAndMinutesWithinADay() {
        TidePanel panel = new TidePanel(Host.startMain());
        // formatDuration takes minutes. 0 gives an empty string, and 1 gives "1 minute" once
        // trimmed. 125 gives 2 hours 5 minutes. 25 × 60 + 5 = 1505 gives 1 hour 5 minutes, so
        // whole days are left out.
        assertEquals("", TidePanel.formatDuration(panel, 0));
        assertEquals("1 minute", TidePanel.formatDuration(panel, 1).trim());
        assertEquals("1 hour", TidePanel.formatDuration(panel, 60));
        assertEquals("2 hours 5 minutes", TidePanel.formatDuration(panel, 125));
        assertEquals("1 hour 5 minutes", TidePanel.formatDuration(panel, 25 * 60 + 5));
    }

    @Test
    public void aStationWithoutTidesLeavesThePanelAsItIs() throws Exception {
        MainActivity main = Host.startMain();
        // For a station with no tides, the clock ticker stays scheduled but the refresher does
        // not. After a further 200 ms and an idle, the last tide text is still "...".
        StationSelector.selectStation(main.stationSelector, "Nowhere", "Nowhere");
        Host.until(() -> main.textTidePage.handler.hasCallbacks(main.textTidePage.clockTicker)
                && !main.textTidePage.handler.hasCallbacks(main.textTidePage.tideRefresher));
        Thread.sleep(200);
        Host.idle();
        assertEquals("...", main.textTidePage.lastTideText.getText().toString());
    }
}
