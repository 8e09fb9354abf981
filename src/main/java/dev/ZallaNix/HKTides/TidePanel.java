/*
 * Drives the tide text panel for the selected station on a single Handler. tideRefresher starts a
 * tide load that reports to tideUpdater, and starts a weather lookup through CityWeatherCallback
 * while no weather has loaded. tideUpdater fills the texts and queues the next refresh a minute
 * later, and clockTicker updates the clock and blinks the arrow each second. stopUpdates halts
 * both chains, and StationSelector.selectStation restarts them.
 */
package dev.ZallaNix.HKTides;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AdLifecycle;
import app.ui.GeoPoint;

import dev.ZallaNix.HKTides.GeoLookup.GeoLookupRequest;
import dev.ZallaNix.Support.Billing;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TidePanel {
	public MainActivity activity;
	public TidePanel(MainActivity activity){
		this.activity=activity;
		
	}
	public String selectedStation;
	public String selectedCode;
	public void clearTexts(){
		lastTideText.setText("...");
		lastTimeText.setText("...");
		beforeText.setText("...");
		currentTideText.setText("...");
		clockText.setText("");
		tideArrowText.setText("...");
		nextTideText.setText("...");
		nextTimeText.setText("...");
		laterText.setText("...");
		weatherText.setText("...");
	}
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the panel.
     */
    public final Handler handler = new Handler();
    
    public boolean weatherLoaded=false;
    /**
     * Set by stopUpdates and cleared at the start of each refresher run; tideUpdater checks it
     * before rescheduling.
     */
    public boolean updatesStopped=false;
    public final Runnable tideRefresher = new Runnable() {
		@Override
        public void run() {
	        updatesStopped=false;
	        TideLoader tideLoader=app.tideLoader;
	        // The selected station is written into the shared loader before the task is queued,
	        // with tideUpdater as its callback.
	        tideLoader.stationCode=selectedStation;
	        tideLoader.executor.execute(new TideLoadTask(tideLoader, tideUpdater));
		    
			GeoPoint geoPoint= GeoLookup.lookupPoint(activity,selectedStation);
			// The weather row is hidden when the station has no known point. Otherwise a lookup is
			// sent on each refresh until weatherLoaded becomes true.
			weatherLayout.setVisibility(geoPoint==null?View.GONE:View.VISIBLE);
			if(geoPoint!=null&&!weatherLoaded){
				GeoLookupRequest request=new GeoLookupRequest(app.tideEngine.getAPI1()+"&location="+geoPoint.latitude+","+geoPoint.longitude);
				request.callback=new CityWeatherCallback(TidePanel.this);
				request.executor.execute(new GeoLookupTask(request));
			}
        }
    };
    public final TideLoader.TideCallback tideUpdater=new TideLoader.TideCallback() {
        @Override
        public void run() {
            // points holds three entries: the last extreme, the current moment and the next
            // extreme. Times are minutes since the epoch, scaled to milliseconds for display.
            if (points == null)
                return;
            long t0 = points[1].time;
            long lht = points[0].time;
            long nt = points[2].time;
            double lh = points[0].height;
            double nh = points[2].height;
            double ch=points[1].height;

            // If the last extreme is higher than the next, it was high water and the next is low.
            // For example, lh 210 and nh 40 give high, then low.
            String lastType = lh > nh ? activity
                    .getString(R.string.hight) : activity
                    .getString(R.string.low);

            String nextType = lh > nh ? activity
                    .getString(R.string.low) : activity
                    .getString(R.string.hight);

            // The arrow points down when the current height is above the next extreme, meaning the
            // tide is falling toward it.
            String arrow=ch > nh ? "↓" : "↑";

            lastTimeText
                    .setText(new SimpleDateFormat("M-d    H:mm")
                            .format(new Date(lht * DateUtils.MINUTE_IN_MILLIS)));
            // Heights are divided by 100 and shown with two decimals before the metre string, so
            // 235 becomes 2.35.
            lastTideText.setText(activity
                    .getString(R.string.last_tide)
                    + "   "
                    + String.format("%.2f", lh / 100.0)
                    + activity.getString(R.string.m)
                    + "   " + lastType);

            // Minutes since the last extreme: a current time of 600 and a last time of 465 give
            // 135, shown as 2 hours 15 minutes.
            String before = formatDuration(TidePanel.this, t0 - lht);

            beforeText.setText(before + " "
                    + activity.getString(R.string.before));

            currentTideText.setText(activity
                    .getString(R.string.current_tide)
                    + "   "
                    + String.format("%.2f", ch / 100.0)
                    + activity.getString(R.string.m));
            tideArrowText.setText(arrow);

            nextTimeText.setText(new SimpleDateFormat("M-d    H:mm")
                    .format(new Date(nt * DateUtils.MINUTE_IN_MILLIS)));
            nextTideText.setText(activity
                    .getString(R.string.next_tide)
                    + "   "
                    + String.format("%.2f", nh / 100.0)
                    + activity.getString(R.string.m)
                    + "   " + nextType);

            String later = formatDuration(TidePanel.this, nt - t0);

            laterText.setText(later + " "
                    + activity.getString(R.string.later));

            // Queues the next refresh one minute later, in place of any queued one. A load that
            // finishes after stopUpdates queues none.
            if(!updatesStopped) {
                handler.removeCallbacks(tideRefresher);
                handler.postDelayed(tideRefresher, DateUtils.MINUTE_IN_MILLIS);
            }
        }
    };
	public final Runnable clockTicker = new Runnable() {
		// blinks the tide arrow every second
		private boolean arrowVisible = true;

        @Override
		public void run() {
			SimpleDateFormat sdf = new SimpleDateFormat("M-d    H:mm");
			String timeString = sdf.format(new Date());
			clockText.setText(timeString);

			tideArrowText.setVisibility(arrowVisible ? View.VISIBLE
					: View.INVISIBLE);
			arrowVisible = !arrowVisible;

			// Reposts itself every second until stopUpdates removes it. Because the flag toggles,
			// the arrow is shown for one second and hidden the next.
			handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
		}
	};

	public final void stopUpdates() {
		updatesStopped=true;
		handler.removeCallbacks(tideRefresher);
		handler.removeCallbacks(clockTicker);
	}

    public final Billing.PurchaseListener billingListener = new Billing.PurchaseListener() {
        @Override
        public void onBillingReady(boolean success) {

        }

        @Override
        public void onPremiumChanged(boolean isPremium) {
            adLayout.setVisibility(isPremium?View.INVISIBLE:View.VISIBLE);
        }
    };

	public TextView nextTideText;
	public TextView nextTimeText;
	public TextView lastTideText;
	public TextView lastTimeText;
	public View panelView;
	public TextView clockText;
	public TextView currentTideText;
	public TextView tideArrowText;
	public TextView laterText;
	public TextView beforeText;
	public LinearLayout nextTideLayout;
	public LinearLayout lastTideLayout;
	public LinearLayout currentTideLayout;
	public LinearLayout weatherLayout;
	public TextView weatherText;
	public AdLifecycle adBanner;
    public FrameLayout adLayout;
	public CoreApplication app;

	/**
	 * difference is in minutes, and hours wrap at 24, so 1500 minutes (25 hours) shows as 1 hour.
	 */
	public static String formatDuration(TidePanel tp, long difference) {
		String duration = "";
		long min = difference % 60l;
		long hour = difference / 60l;
		hour %= 24l;
		// Singular or plural unit strings are picked separately for hours and minutes. Zero parts
		// are left out, so 0 gives an empty string and 60 gives 1 hour.
		if (hour == 1)
			duration += hour + " " + tp.activity.getString(R.string.hour);
		else if (hour > 1)
			duration += hour + " " + tp.activity.getString(R.string.hours);

		// This space separates hours from minutes. With zero hours it starts the result, so 5
		// minutes becomes a space followed by 5 minutes.
		if (min > 0)
			duration += " ";

		if (min == 1)
			duration += min + " " + tp.activity.getString(R.string.minute);
		else if (min > 1)
			duration += min + " " + tp.activity.getString(R.string.minutes);
		return duration;
	}
	
}
