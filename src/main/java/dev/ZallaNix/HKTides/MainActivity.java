/*
 * Builds the main screen. Each page layout is inflated and its views are handed to a helper
 * object: StationSelector, TidePanel and ChartTide. The three views become a three-page ViewPager.
 * The activity then starts the two ad slots, the billing listeners and GPS updates. GPS fixes are
 * converted into the map's coordinates before StationSelector sees them. The first fix also builds
 * the area spinner. The lifecycle callbacks pass pause, resume and destroy on to the ads, the map
 * view, the panel's updates and the location manager.
 */
package dev.ZallaNix.HKTides;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.BannerAdLifecycle;
import app.ui.DismissClickListener;
import app.ui.LocateClickListener;
import app.ui.MapLocationSource;
import app.ui.NativeExpressAdLifecycle;
import app.ui.NoOpClickListener;
import app.ui.NoOpLocationClickListener;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The main screen: a pager of the station picker (page 0), the text panel (1) and the day chart (2).
 */
public class MainActivity extends AppCompatActivity
{
    public ViewPager viewPager;
    public StationSelector stationSelector;
    public TidePanel textTidePage;
    public ChartTide chartTide;
    public CoreApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app=(CoreApplication)getApplication();
        // This is set before the ad objects are built further down, because both of them are given
        // adConfig.
        app.adConfig.activity=this;

        stationSelector=new StationSelector(this);
        // The page is inflated without a parent. It gets one only when the pager's adapter adds it
        // to its container.
        View stations=stationSelector.rootView=getLayoutInflater().inflate(R.layout.page_stations, null);
        stationSelector.nearStationLayout=stations.findViewById(R.id.nearStationLayout);
        stationSelector.nearStationText=stations.findViewById(R.id.nearStationText);
        stationSelector.nearStationLayout.setOnClickListener(stationSelector.nearStationClickListener);
        stations.findViewById(R.id.buttonLocate).setOnClickListener(new LocateClickListener(stationSelector));

        View dialogView=getLayoutInflater().inflate(R.layout.station_dialog, null);
        // The map and station button live in this dialog's layout, not in the page. The dialog is
        // created now but not shown here.
        stationSelector.stationDialog=new AlertDialog.Builder(this).setView(dialogView).create();
        stationSelector.mapView=dialogView.findViewById(R.id.mapView);
        stationSelector.stationButton=dialogView.findViewById(R.id.stationButton);
        stationSelector.stationButton.setOnClickListener(new ButtonClickHandler(stationSelector));
        dialogView.findViewById(R.id.buttonClose).setOnClickListener(new DismissClickListener(stationSelector));
        // All map listeners are attached to the one TencentMap taken from the dialog's MapView.
        // They share the StationSelector as their state.
        TencentMap map=stationSelector.tencentMap=stationSelector.mapView.getMap();
        map.setOnCameraChangeListener(new CameraChangeHandler(stationSelector));
        map.setOnMarkerClickListener(new MarkerClickHandler(stationSelector));
        map.setOnMyLocationClickListener(new NoOpLocationClickListener(stationSelector));
        map.setLocationSource(new MapLocationSource(stationSelector));

        textTidePage=new TidePanel(this);
        textTidePage.app=app;
        View panel=textTidePage.panelView=getLayoutInflater().inflate(R.layout.page_tide, null);
        textTidePage.lastTideLayout=panel.findViewById(R.id.lastTideLayout);
        textTidePage.lastTideText=panel.findViewById(R.id.lastTideText);
        textTidePage.lastTimeText=panel.findViewById(R.id.lastTimeText);
        textTidePage.beforeText=panel.findViewById(R.id.beforeText);
        textTidePage.currentTideLayout=panel.findViewById(R.id.currentTideLayout);
        textTidePage.currentTideText=panel.findViewById(R.id.currentTideText);
        textTidePage.tideArrowText=panel.findViewById(R.id.tideArrowText);
        textTidePage.clockText=panel.findViewById(R.id.clockText);
        textTidePage.nextTideLayout=panel.findViewById(R.id.nextTideLayout);
        textTidePage.nextTideText=panel.findViewById(R.id.nextTideText);
        textTidePage.nextTimeText=panel.findViewById(R.id.nextTimeText);
        textTidePage.laterText=panel.findViewById(R.id.laterText);
        textTidePage.weatherLayout=panel.findViewById(R.id.weatherLayout);
        textTidePage.weatherText=panel.findViewById(R.id.weatherText);
        textTidePage.adLayout=panel.findViewById(R.id.adLayout);
        panel.setOnClickListener(new NoOpClickListener(textTidePage));

        chartTide=new ChartTide(this);
        chartTide.app=app;
        View chart=chartTide.rootView=getLayoutInflater().inflate(R.layout.page_chart, null);
        chartTide.chart=chart.findViewById(R.id.chart);
        chartTide.tideText=chart.findViewById(R.id.tideText);
        chartTide.locationText=chart.findViewById(R.id.locationText);
        chartTide.loadingLayout=chart.findViewById(R.id.loadingLayout);
        // The loading overlay fades from full to half opacity and back, forever, because of the
        // REVERSE repeat mode. Starting and stopping the animator is left to ChartTide.
        chartTide.loadingAnimator=ObjectAnimator.ofFloat(chartTide.loadingLayout, "alpha", 1f, 0.5f);
        chartTide.loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        chartTide.loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        chartTide.adContainer=chart.findViewById(R.id.adContainer);
        chartTide.dateButton=chart.findViewById(R.id.dateButton);
        chartTide.prevDayButton=chart.findViewById(R.id.prevDayButton);
        chartTide.nextDayButton=chart.findViewById(R.id.nextDayButton);
        chartTide.todayButton=chart.findViewById(R.id.todayButton);
        chartTide.dateButton.setOnClickListener(chartTide.datePickerClickListener);
        chartTide.prevDayButton.setOnClickListener(chartTide.prevDayClickListener);
        chartTide.nextDayButton.setOnClickListener(chartTide.nextDayClickListener);
        chartTide.todayButton.setOnClickListener(chartTide.todayClickListener);
        // The chart opens on today. The date is written as year-month-day without zero padding,
        // which is the same pattern TideFetchTask parses.
        chartTide.date=new SimpleDateFormat("y-M-d").format(new Date());
        chartTide.dateButton.setText(chartTide.date);
        // The engine serves dates up to the end of 2099.
        Calendar lastDay=Calendar.getInstance();
        lastDay.set(2099, Calendar.DECEMBER, 31);
        // Calendar.set(year, month, day) keeps the hour, minute and second from getInstance(). The
        // stored millis are therefore that last day at the current time of day.
        chartTide.todayMillis=lastDay.getTimeInMillis();

        // The same three View objects are reused for the life of the activity. The adapter only
        // attaches them to the pager and detaches them again.
        final View[] pages={stations, panel, chart};
        viewPager=findViewById(R.id.viewPager);
        // With three pages, an offscreen limit of 2 keeps every page attached whichever page is
        // current. So destroyItem never removes a page while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also the key object that instantiateItem returns, so
                // identity is enough to match them.
                return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
        });

        // The banner is held by chartTide but shows in the text panel's adLayout. The native
        // express ad goes into the chart page's container.
        chartTide.adBanner=new BannerAdLifecycle(app.adConfig, new UnifiedBannerView(this, getString(R.string.gdt_banner_ad)), textTidePage.adLayout);
        chartTide.secondAd=new NativeExpressAdLifecycle(app.adConfig, getString(R.string.csj_express_ad), chartTide.adContainer, this);
        chartTide.adBanner.onCreate();
        chartTide.secondAd.onCreate();

        app.billing.addListener(textTidePage.billingListener);
        app.billing.addListener(chartTide.purchaseListener);
        ChartTide.updateNextButtonVisibility(chartTide);

        // Runs last, so locationListener and stationSelector are fully built before any fix can
        // arrive.
        startLocationUpdates();
    }

    /**
     * GPS fixes are handed on in the map's coordinates, as StationSelector takes them. The first
     * fix also fills the area picker: the country, then its states; picking one sets the list.
     */
    public final LocationListener locationListener=new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Reads whether this is the first fix before the fix is passed on. The spinner is
            // therefore built only while userLocation is still null at the start of the call.
            boolean first=stationSelector.userLocation==null;
            // The GPS fix is turned into GCJ-02 with the forward offset. The Location object is
            // then changed in place rather than copied.
            CoordinateConverter.ConvertedPoint mapPoint=CoordinateConverter.toTideCoords(location.getLatitude(), location.getLongitude());
            location.setLatitude(mapPoint.latitude);
            location.setLongitude(mapPoint.longitude);
            stationSelector.updateLocation(location);
            if(first)
            {
                final List<String> areas=new ArrayList<String>();
                // Index 0 is always the country itself, and the country's states follow. The
                // listener below relies on this layout.
                areas.add(app.settings.country);
                areas.addAll(Arrays.asList(app.tideEngine.getStates(app.settings.country)));
                Spinner spinner=stationSelector.rootView.findViewById(R.id.spinnerArea);
                spinner.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_dropdown_item, areas));
                // indexOf gives -1 when the saved state is null or not in the list. Math.max turns
                // that into 0, so the country is selected. For example, a saved state that is
                // missing from the list gives max(0, -1) = 0.
                spinner.setSelection(Math.max(0, areas.indexOf(app.settings.state)));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing the country clears the saved state and shows the whole area.
                        // Any other row shows that state.
                        if(position==0)
                        {
                            app.settings.state=null;
                            stationSelector.setArea(areas.get(0));
                        }
                        else
                        {
                            stationSelector.setState(areas.get(position));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    };

    /**
     * Without the fine-location permission, this asks for it with request code 1 and returns.
     * onRequestPermissionsResult calls this method again once the permission is granted. With the
     * permission, the GPS provider reports at most every 60 s, and only after a move of 100 m.
     */
    public void startLocationUpdates()
    {
        if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        else
        {
            ((LocationManager)getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because only one permission is requested. A cancelled
        // request gives an empty array and starts nothing.
        if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
        {
            startLocationUpdates();
        }
    }

    @Override
    public void onResume()
    {
        // The activity resumes first, then its children. onPause does the reverse, pausing the ads
        // and the map before super.onPause.
        super.onResume();
        chartTide.adBanner.onResume();
        chartTide.secondAd.onResume();
        stationSelector.mapView.onResume();
    }

    @Override
    public void onPause()
    {
        chartTide.adBanner.onPause();
        chartTide.secondAd.onPause();
        stationSelector.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // The ads and the map view are released first. Then the panel's repeating updates are
        // stopped and the location listener is removed, so no late fix reaches a destroyed screen.
        chartTide.adBanner.onDestroy();
        chartTide.secondAd.onDestroy();
        stationSelector.mapView.onDestroy();
        textTidePage.stopUpdates();
        ((LocationManager)getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }
}
