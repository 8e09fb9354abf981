/*
 * Shows one day of tide heights for one station as a line chart, with buttons to step a day back
 * or forward, jump to today, or pick a date from a calendar. Every date change updates the shared
 * date string and calls loadTides. loadTides disables the controls, then either serves the day
 * from the application's tide cache or queues a background fetch. In both cases a callback draws
 * the chart and adds newly fetched days to the cache. maxDateMillis, set by the purchase listener,
 * caps both the calendar and the next-day button through updateNextButtonVisibility. loadTides
 * also starts a location lookup whenever a point is known for the station.
 */
package dev.ZallaNix.HKTides;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.ui.AdLifecycle;
import app.ui.GeoPoint;
import app.ui.MetreValueFormatter;
import app.ui.TideTimeFormatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import dev.ZallaNix.Support.Billing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChartTide  {

    public View rootView;
    public LineChart chart;
    public TextView tideText;
    public FrameLayout loadingLayout;
    public ObjectAnimator loadingAnimator;
    public Button dateButton;
    public ImageButton prevDayButton;
    public ImageButton nextDayButton;
    public Button todayButton;

    public FrameLayout adContainer;
    public AdLifecycle adBanner;
    public AdLifecycle secondAd;

    public String stationId;
    public String stationName;
    /**
     * Selected day as year-month-day without zero padding, the form produced by the "y-M-d"
     * pattern and by the calendar listener; together with stationId it is the key for the cache
     * and the fetcher.
     */
    public String date;
    public TextView locationText;

	public final MainActivity activity;

    public CoreApplication app;

    public long todayMillis;
    /**
     * Upper limit for the calendar and the next-day button, set by the purchase listener from
     * todayMillis; while it is still 0, updateNextButtonVisibility hides the next-day button for
     * any date.
     */
    public long maxDateMillis;

    public ChartTide(MainActivity activity) {
		this.activity = activity;
	}

    /**
     * Popup shown at a touched chart point, with the point's time label and its height followed by
     * the R.string.m text.
     */
    public class TideMarkerView extends d.i_2 {
        public final TextView timeView;
        public final TextView heightView;
        public final LineChart chart;

        public TideMarkerView(Context context, int layoutResource, LineChart chart) {
            super(context, layoutResource);

            timeView = findViewById(R.id.textViewTime);
            heightView = findViewById(R.id.textViewTide);
            this.chart = chart;
        }

        @Override
        public void a(Entry e, g.b_2 highlight) {

            // The number is rounded to at most two decimals with a locale-independent pattern, so
            // the separator is always a dot. It is then parsed back to a float before the text is
            // appended, so 1.234 shows as 1.23, while 2.0 shows as 2.0 because the float's own
            // string form keeps one decimal.
            heightView.setText(Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(e.d()))+ activity.getString(R.string.m));
            // Every entry in the chart data must be a MyEntry, or this cast throws.
            MyEntry myEntry=(MyEntry)e;
            timeView.setText(myEntry.timeLabel);
        }

        @Override
        public l.c_2 b(float xpos, float ypos) {
            // Moves the popup away from the nearer edges. A touch right of the chart's centre
            // shifts it left by its own width, and a touch below centre shifts it up by its own
            // height. With a 1000-pixel-wide chart, a touch at x 600 gives an x offset of minus
            // the popup width, while one at x 400 gives 0.
            final float width = chart.getWidth();
            final float height = chart.getHeight();
            float x=0.0f, y=0.0f;
            if (xpos > width / 2.0f) {
                x=-getWidth();
            }
            if (ypos > height / 2.0f) {
                y=-getHeight();
            }

            return new l.c_2(x, y);
        }
    }
    
    /**
     * Shows the loading overlay and runs its animator, or hides it with INVISIBLE, which keeps its
     * layout space, and cancels the animator.
     */
    public final void setLoading(boolean isLoading) {
        if(isLoading)
        {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimator.start();
        }
        else
        {
            loadingLayout.setVisibility(View.INVISIBLE);
            loadingAnimator.cancel();
        }
    }
   
    /**
     * Chart point that also carries the time text that TideMarkerView shows.
     */
    public static class MyEntry extends Entry
    {
        public String timeLabel;
        public MyEntry(float x, float y) {
            super(x, y);
        }
    }
    
    public final View.OnClickListener datePickerClickListener= new View.OnClickListener() {

            public AlertDialog.Builder dialogBuilder=null;
            public AlertDialog dialog=null;

            @Override
            public void onClick(View view) {

                // A new dialog is built on every click, and the field keeps the latest one so the
                // date listener below can dismiss it.
                dialogBuilder=new AlertDialog.Builder(activity, R.style.AppThemeCalendarDialog);
                dialogBuilder.setView(R.layout.calendar_dialog);

                dialog = dialogBuilder.create();
                dialog.show();

                // Looked up after show(), once the dialog's layout is in place.
                CalendarView calendarView = dialog.findViewById(R.id.calendarView);
                calendarView.setMaxDate(maxDateMillis);
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

                        @Override
                        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

                            // CalendarView months start at 0, hence the +1. Parts are not
                            // zero-padded, so year Y, month 0, day 5 becomes "Y-1-5", the same
                            // form that "y-M-d" formatting gives.
                            String newDate=year + "-" + (month + 1)+ "-"+ dayOfMonth;

                            // Picking the day already shown just closes the dialog without a
                            // reload.
                            if(!newDate.equals(date))
                            {
                                date = newDate;
                                loadTides();
                                updateNextButtonVisibility(ChartTide.this);
                            }

                            dialog.dismiss();
                        }
                    });
            }
        };

    public final Billing.PurchaseListener purchaseListener = new Billing.PurchaseListener() {

            @Override
            public void onSkuStatus(boolean isSkuEnabled) {

                // Shows the ad container when the SKU is not enabled and hides it otherwise.
                adContainer.setVisibility(!isSkuEnabled ? View.VISIBLE : View.INVISIBLE);

                if(!isSkuEnabled)
                {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE,31);
                    long nextMonthDate=calendar.getTimeInMillis();
                    // The limit is the earlier of now plus 31 days and todayMillis, so it is never
                    // later than todayMillis; with the SKU enabled it is todayMillis itself.
                    maxDateMillis=Math.min(nextMonthDate, todayMillis);
                }
                else
                {
                    maxDateMillis=todayMillis;
                }

            }

            @Override
            public void onSubsStatus(boolean isSubsAvailable) {

            }
        };

    public final View.OnClickListener prevDayClickListener = new View.OnClickListener() {
            @Override     public void onClick(View view) {

                try
                {
                    // The date parses as local midnight of that day, then steps back 24 hours and
                    // is formatted again. If date is null or unparsable, the exception is caught
                    // below and nothing changes.
                    Date mDate = new SimpleDateFormat("y-M-d").parse(date);
                    Date prevDay= new Date(mDate.getTime() - DateUtils.DAY_IN_MILLIS);
                    date=new SimpleDateFormat("y-M-d").format(prevDay);
                    loadTides();
                    updateNextButtonVisibility(ChartTide.this);
                }
                catch (Throwable e)
                {

                }
            }
        };

    public final View.OnClickListener nextDayClickListener = new View.OnClickListener() {
            @Override     public void onClick(View view) {

                try
                {
                    // Same as the previous-day step but forward 24 hours; the button's visibility
                    // is rechecked against maxDateMillis before the reload.
                    Date mDate = new SimpleDateFormat("y-M-d").parse(date);
                    Date nextDay= new Date(mDate.getTime() + DateUtils.DAY_IN_MILLIS);
                    date=new SimpleDateFormat("y-M-d").format(nextDay);
                    updateNextButtonVisibility(ChartTide.this);
                    loadTides();
                }
                catch (Throwable e)
                {

                }
            }
        };

    public final View.OnClickListener todayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {   
                    // Reloads only when today's date differs from the one shown.
                    String newDate=new SimpleDateFormat("y-M-d").format(new Date());
                    if(!newDate.equals(date))
                    {
                        date=newDate;
                        loadTides();
                        updateNextButtonVisibility(ChartTide.this);
                    }
                }
                catch(Throwable e)
                {
                    
                }
            }
        };
    
    /**
     * Callers set date, stationId and stationName first. The callback reads stationId, stationName
     * and date again when it runs, so a change made before a fetch completes affects the chart
     * label and the cache key.
     */
    public final void loadTides()
    {
        dateButton.setText(date);

        // The controls stay disabled until the callback runs, so the date buttons cannot be
        // pressed while a fetch is pending.
        tideText.setEnabled(false);
        dateButton.setEnabled(false);
        prevDayButton.setEnabled(false);
        nextDayButton.setEnabled(false);
        todayButton.setEnabled(false);
        chart.setEnabled(false);
        
        // The title shows station and date only while the activity's view pager is on page index
        // 2.
        if(activity.viewPager.getCurrentItem() ==2)
        {
            activity.setTitle( stationName + " " + date);
        }
        
        // One callback serves both paths: it runs directly with cached data below, or it is handed
        // to the fetch task. run reads entries and summary from the callback itself, so they must
        // be set before it runs.
        TideFetcher.Callback localCallback = new TideFetcher.Callback(){

            @Override
            public void run()
            {

                tideText.setText(summary);
                tideText.setEnabled(true);
                chart.setEnabled(true);
                dateButton.setEnabled(true);
                prevDayButton.setEnabled(true);
                nextDayButton.setEnabled(true);
                todayButton.setEnabled(true);
                setLoading(false);

                // The data set label joins station name and date with two spaces.
                e.g_2 tideData=new e.g_2(entries, stationName+ "  "+date);
                tideData.J = false; tideData.I = false; tideData.A = false;
                tideData.z = l.f_2.d(2.0f);

                if(tideData.a==null)
                {
                    tideData.a=new ArrayList<>();
                }
                tideData.a.clear();
                // A single colour is used: white.
                tideData.a.add(Color.WHITE);
                tideData.t = Color.BLACK;
                tideData.F = l.f_2.d(3.0f);
                tideData.E = l.f_2.d(3.0f);
                tideData.j = false;
                e.d_2 lineData=new e.f_2(tideData);
                
                for(i.d_2 set:lineData.i)
                {
                    set.I(Color.WHITE);
                }
                chart.setData(lineData);
                chart.setDescription(null);
                chart.setDrawBorders(false);//边框
                chart.setBorderWidth(1.0f);
                // Zoom and scaling are turned off while touch stays on, so tapping highlights a
                // point and opens the TideMarkerView set below.
                chart.setPinchZoom(false);
                chart.setScaleYEnabled(false);
                chart.setScaleXEnabled(false);
                chart.setDrawGridBackground(false);//网格线
                chart.setTouchEnabled(true);
                // A new marker view is created on every load.
                chart.setMarker(new TideMarkerView(activity, R.layout.my_marker_view, chart));

                d.j_2 xAxis = chart.getXAxis();
                xAxis.A = 2;
                xAxis.e = Color.WHITE;
                xAxis.p = false;
                xAxis.i = Color.WHITE;

                // Both axis formatters receive this ChartTide.
                xAxis.f = new TideTimeFormatter(ChartTide.this);


                d.k_2 leftAxis = chart.getAxisLeft();
                leftAxis.p = false;
                leftAxis.e = Color.WHITE;
                leftAxis.i = Color.WHITE;

                leftAxis.f = new MetreValueFormatter(ChartTide.this);
                d.k_2 rightAxis = chart.getAxisRight();
                rightAxis.a = false;

                chart.getLegend().a = false;

                // 执行动画
                b.a_2 animator = chart.A;
                // Both durations are 0, so the phase animators jump from 0 to 1 at once and the
                // line appears in full with no visible animation.
                float durationX = 0;
                float durationY = 0;

                b.b_2.c_2 easing=b.b_2.a;
                ObjectAnimator phaseXa = ObjectAnimator.ofFloat(animator,"phaseX", 0.f, 1.f);
                phaseXa.setInterpolator(easing);
                phaseXa.setDuration((long) durationX);

                ObjectAnimator phaseYa = ObjectAnimator.ofFloat(animator,"phaseY", 0.f, 1.f);
                phaseYa.setInterpolator(easing);
                phaseYa.setDuration((long) durationY);
                phaseYa.addUpdateListener(animator.a);

                phaseXa.start();
                phaseYa.start();	
               
                TideCache cache=app.tideCache;
                // Days are added once. On the cache path contains() is already true, so a cached
                // day is never added a second time.
                if(!cache.contains(stationId, date))
                {
                    TideCache.Item item=new TideCache.Item();
                    item.stationId=stationId;
                    item.date=date;

                    // The entries are copied, so later changes to the callback's list do not alter
                    // the cached one.
                    item.entries=new ArrayList<>(entries) ;
                    item.summary=summary;

                    cache.items.add(item);
                }
            }
        };

        // Cache hit: the first item that matches both station and date supplies a copy of its
        // entries and its summary. The callback then runs at once on the calling thread, without
        // the loading overlay.
        if(app.tideCache.contains(stationId, date))
        {

            TideCache cache= app.tideCache;

            ArrayList cachedEntries=null;
            String cachedSummary=null;
            for(TideCache.Item item:cache.items )
            {
                if(item.stationId.equals(stationId) && item.date.equals(date))
                {
                    cachedEntries= new ArrayList<>(item.entries);
                    break;
                }
            }
            localCallback.entries = cachedEntries;

            for(TideCache.Item item:cache.items)
            {
                if(item.stationId.equals(stationId) && item.date.equals(date))
                {
                    cachedSummary=item.summary;
                    break;
                }
            }
            localCallback.summary=cachedSummary;

            localCallback.run();
        }
        else
        {
            // Cache miss: the overlay shows until the callback hides it. The station and date are
            // set on the application's shared loader, which the queued TideFetchTask receives
            // along with the callback.
            localCallback.ownerActivity=activity;
            setLoading(true);
            TideFetcher loader= app.tideLoader;
            loader.stationId = stationId;
            loader.date = date;
            loader.executor.execute(new TideFetchTask(loader, localCallback));
        }
        
        // The location lookup runs on every load, whether or not the day was cached. With no point
        // for the station, the location text is removed from the layout with GONE.
        GeoPoint pt=GeoLookup.lookupPoint(activity, stationId);   
        
        
        locationText.setVisibility(pt == null ? View.GONE : View.VISIBLE);        
        if(pt!=null)
        {
            // The point is appended as "&location=lat,lng" to the engine's first API string;
            // latitude 22.3 and longitude 114.2 give "&location=22.3,114.2".
            String url = app.tideEngine.getAPI1()+"&location="+pt.latitude+","+pt.longitude;
            GeoLookup.GeoLookupRequest task = new GeoLookup.GeoLookupRequest(url);
            
            task.callback = new GeoLookupCallback(ChartTide.this);
            task.executor.execute(new GeoLookupTask(task));     
        }
    }
    
    /**
     * Hides the next-day button when the day after the shown date, taken as local midnight, is at
     * or past maxDateMillis. A parse failure leaves the visibility as it was.
     */
    public static void updateNextButtonVisibility(ChartTide tideView)
    {
        try
        {
            Date mDate = new SimpleDateFormat("y-M-d").parse(tideView.date);
            Date nextDay= new Date(mDate.getTime() + DateUtils.DAY_IN_MILLIS);

            if( nextDay.getTime()>= tideView.maxDateMillis)
            {
                tideView.nextDayButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                tideView.nextDayButton.setVisibility(View.VISIBLE);
            }
        }
        catch (Throwable e)
        {

        }
    }
}
