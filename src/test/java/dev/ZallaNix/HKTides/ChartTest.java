/*
 * Drives the chart page of the main screen under Robolectric. Each test opens the main activity
 * through Host, selects a station, moves the pager to the chart page and waits until the tide
 * summary text becomes enabled, which these tests use as the sign that a day's data has loaded.
 * The tests then check several things: the plotted curve, the axis formatters and the touch
 * marker, the reuse of cached days, the cap on how far ahead the next-day button goes, and the
 * date picked in the calendar dialog.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import app.ui.MetreValueFormatter;
import app.ui.TideTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /**
     * Shifts today by the given number of days and formats the date as y-M-d, the form that
     * chart.date and the window title are compared against, so day(0) is today. The pattern has no
     * zero padding.
     */
    static String day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("y-M-d").format(calendar.getTime());
    }

    /**
     * Page index 2 is the chart page. The loading layout must be visible straight after the
     * switch. Host.until then polls for up to 10 s until tideText is enabled.
     */
    static ChartTide chartOf(String station) throws Exception {
        MainActivity main = Host.startMain();
        StationSelector.selectStation(main.stationSelector, station, station);
        main.viewPager.setCurrentItem(2, false);
        ChartTide chart = main.chartTide;
        assertEquals(View.VISIBLE, chart.loadingLayout.getVisibility());
        Host.until(() -> chart.tideText.isEnabled());
        return chart;
    }

    @Test
    public void theDaysCurveSummaryAxesAndMarkerShow() throws Exception {
        ChartTide chart = chartOf("Quarry Bay");

        assertEquals(View.INVISIBLE, chart.loadingLayout.getVisibility());
        // The 145 entries cover 0 to 24 inclusive in steps of 24/144 = 1/6, so index 144 is x =
        // 24. Index 42 is 42 / 6 = 7.0, which is 7:00, and its y is compared with the engine's
        // height at 7 a.m. divided by 100.
        List<? extends com.github.mikephil.charting.data.Entry> entries = chart.chart.data.i.get(0).entries;
        assertEquals(145, entries.size());
        assertEquals(24f, entries.get(144).x, 1e-4);
        double sevenAm = Host.app().tideEngine.getTideMinute("Quarry Bay",
                new SimpleDateFormat("y-M-d").parse(chart.date).getTime() + 7 * 3600000L) / 100;
        assertEquals(sevenAm, entries.get(42).y, 1e-3);
        // The summary must be one or more groups of "High" or "Low", then a time H:MM, then a
        // height with two decimals and m.
        assertTrue(chart.tideText.getText().toString().matches("((High|Low) \\d+:\\d\\d \\d\\.\\d\\dm\\s*)+"));
        assertTrue(chart.chart.getXAxis().f instanceof TideTimeFormatter);
        assertTrue(chart.chart.getAxisLeft().f instanceof MetreValueFormatter);
        // The x formatter turns fractional hours into clock time, so 7.5 gives 7:30. The left axis
        // shows metres to one decimal, so 1.23 gives 1.2m.
        assertEquals("7:30", chart.chart.getXAxis().f.formatLabel(7.5f, chart.chart.getXAxis()));
        assertEquals("1.2m", chart.chart.getAxisLeft().f.formatLabel(1.23f, chart.chart.getAxisLeft()));

        // Laying out and fitting the chart gives px a real mapping from x value to screen pixel,
        // so the touch lands on x = 7 and the marker reads 7:00.
        chart.chart.layout(0, 0, 1000, 600);
        chart.chart.fit();
        Locale locale = Locale.getDefault();
        // The locale change lasts only for the touch, while the marker text is built. The height
        // must still match the dot-decimal pattern checked below. The finally block restores the
        // locale for later tests.
        Locale.setDefault(Locale.GERMANY); // a comma decimal separator
        try {
            chart.chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    chart.chart.px(7f), 300, 0));
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("7:00", ((TextView) chart.chart.marker.findViewById(R.id.textViewTime)).getText().toString());
        assertTrue(((TextView) chart.chart.marker.findViewById(R.id.textViewTide)).getText().toString().matches("-?\\d+(\\.\\d+)?m"));

        // Today followed by previous day leaves the date one day back. The activity title then
        // shows the station name and that date.
        chart.todayButton.performClick();
        chart.prevDayButton.performClick();
        assertEquals("Quarry Bay " + day(-1), chart.activity.getTitle().toString());
    }

    @Test
    public void aSecondVisitComesFromTheCache() throws Exception {
        ChartTide chart = chartOf("Quarry Bay");
        CharSequence summary = chart.tideText.getText();
        // The first load leaves exactly one cache entry, keyed by station and date.
        assertTrue(Host.app().tideCache.contains("Quarry Bay", chart.date));
        assertEquals(1, Host.app().tideCache.items.size());

        chart.prevDayButton.performClick();
        Host.until(() -> chart.tideText.isEnabled());
        assertNotEquals(summary, chart.tideText.getText());
        // Returning to the first day needs no fetch. Right after the click, with no waiting,
        // tideText is still enabled, the loading layout is hidden and the summary is back. The
        // cache now holds two days.
        chart.nextDayButton.performClick();

        assertTrue("no fetch", chart.tideText.isEnabled());
        assertEquals(View.INVISIBLE, chart.loadingLayout.getVisibility());
        assertEquals(summary.toString(), chart.tideText.getText().toString());
        assertEquals(2, Host.app().tideCache.items.size());
    }

    @Test
    public void unpaidUsersGoAtMost31DaysAhead() throws Exception {
        ChartTide chart = chartOf("Waglan Island");
        assertEquals(View.VISIBLE, chart.nextDayButton.getVisibility());
        // Thirty-one clicks reach day(31), where the next-day button is hidden. The today button
        // resets the date to day(0) and shows the button again.
        for (int i = 1; i <= 31; i++) {
            chart.nextDayButton.performClick();
            Host.until(() -> chart.tideText.isEnabled());
        }
        assertEquals(day(31), chart.date);
        assertEquals(View.INVISIBLE, chart.nextDayButton.getVisibility());

        chart.todayButton.performClick();
        Host.until(() -> chart.tideText.isEnabled());
        assertEquals(day(0), chart.date);
        assertEquals(View.VISIBLE, chart.nextDayButton.getVisibility());

        // After a purchase status of true, maxDateMillis holds the same value as todayMillis.
        chart.purchaseListener.onSkuStatus(true);
        assertEquals(chart.todayMillis, chart.maxDateMillis);
    }

    @Test
    public void theCalendarPicksADayUpToTheCap() throws Exception {
        ChartTide chart = chartOf("Tai Miu Wan");
        chart.dateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendarView);
        // The calendar's maximum date is the chart's maxDateMillis.
        assertEquals(chart.maxDateMillis, calendar.getMaxDate());

        // The date listener is read through reflection from the private fields mDelegate and
        // mOnDateChangeListener, then called directly with a day three days ahead. The month
        // passed is Calendar's zero-based value.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DATE, 3);
        listener.onSelectedDayChange(calendar, pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));

        // Picking a day closes the dialog and sets both chart.date and the date button text. The
        // last wait checks that the picked day then loads within 10 s.
        assertFalse(dialog.isShowing());
        assertEquals(day(3), chart.date);
        assertEquals(day(3), chart.dateButton.getText().toString());
        Host.until(() -> chart.tideText.isEnabled());
    }
}
