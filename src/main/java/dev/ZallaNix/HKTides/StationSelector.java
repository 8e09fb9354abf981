/*
 * Holds the state behind the station picker: the station list view, the map and its markers, the
 * nearest-station row and the chosen locations. updateLocation, setArea and setState fill the name
 * arrays and call refreshStationList. That method builds Station entries through buildStationList,
 * sorts them by distance to the user and binds them to the list view. Taps on a row, the
 * nearest-station row, a button or a marker all end in selectStation. selectStation points the
 * tide panel and the chart at the station and switches the pager.
 */
package dev.ZallaNix.HKTides;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationSelector {

	/**
	 * Stations shown in the list view, nearest to the user first. The row click listener indexes
	 * into this list, so it must stay in the adapter's order.
	 */
	public List<StationAdapter.Station> stationList = new ArrayList<StationAdapter.Station>();
    public List<StationAdapter.Station> nearbyStations = new ArrayList<StationAdapter.Station>();

    public StationSelector(AppCompatActivity activity) {
        this.activity = activity;
        this.app = (CoreApplication) activity.getApplication();
    }

    // opens the prediction page of the station stored in the clicked view's tag
    public final View.OnClickListener nearStationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the raw station name, put there by updateLocation.
            String station = (String) v.getTag();
            selectStation(StationSelector.this, station, StationNameUtil.displayName(station));
        }
    };

    public void updateLocation(Location location) {

        // The incoming location is converted to GPS coordinates before the engine is asked for the
        // nearest station.
        CoordinateConverter.ConvertedPoint gpsCoord = CoordinateConverter.toGpsCoords(
                location.getLatitude(), location.getLongitude());
        String nearStation = app.tideEngine
                .getNearStation(gpsCoord.latitude, gpsCoord.longitude);
        nearStationLayout.setVisibility(View.VISIBLE);
        nearStationLayout.setTag(nearStation);
        nearStationText.setText(StationNameUtil
                .displayName(nearStation));

        // getLocation returns latitude at index 0 and longitude at index 1, the same layout
        // buildStationList reads.
        double[] nearStationLoc = app.tideEngine.getLocation(nearStation);
        CoordinateConverter.ConvertedPoint pt = CoordinateConverter
                .toTideCoords(nearStationLoc[0], nearStationLoc[1]);

        Location nearestStationLoc = new Location("this");
        nearestStationLoc.setLatitude(pt.latitude);
        nearestStationLoc.setLongitude(pt.longitude);

        tideStationLocation=nearestStationLoc;
            // userLocation must be set before refreshStationList, because buildStationList
            // measures each station's distance to it.
            userLocation=location;

        refreshStationList();
        Location loc=new Location("this");
        loc.setLongitude(userLocation.getLongitude());
        loc.setLatitude(userLocation.getLatitude());
        // A fresh Location with the same coordinates goes to the map's location listener, which
        // must already be assigned when this runs.
        locationListener.onLocationChanged(loc);
    }

    public Location tideStationLocation;
    public Location userLocation;

    public void setArea(String area){
        // Both arrays come from the same area, so the list and the map markers cover the same
        // stations. The area is then saved as the country setting.
        stationNames=app.tideEngine.getStations(area);
        currentStations=app.tideEngine.getStations(area);
        refreshStationList();
        app.settings.country=area;
        app.saveSettings();
    }
    public void setState(String state){
        // Only the list is narrowed to the state; the map markers still use every station of the
        // saved country.
        stationNames=app.tideEngine.getStationsByState(state);
        currentStations=app.tideEngine.getStations(app.settings.country);
        refreshStationList();
        app.settings.state=state;
        app.saveSettings();
    }

    /**
     * Every selection restarts the panel's refresh cycle, but the chart reloads only when the
     * station or code changes.
     */
    static public void selectStation(StationSelector owner, String station, String code)
    {
        TidePanel tidePanel = ((MainActivity)owner.activity).textTidePage;
        // Texts are cleared only when the pair differs from the panel's current one or that pair
        // is unset. Reselecting the same station therefore keeps the old values visible until
        // fresh ones load.
        if(tidePanel.selectedStation==null || tidePanel.selectedCode==null || tidePanel.selectedStation.compareTo(station)!=0 || tidePanel.selectedCode.compareTo(code)!=0)
            tidePanel.clearTexts();
        tidePanel.selectedStation=station;
        tidePanel.selectedCode=code;
        // Any queued refresher and ticker are removed first, so the two posts below restart each
        // chain once. weatherLoaded is reset so weather is fetched for the new station.
        tidePanel.stopUpdates();
        tidePanel.weatherLoaded=false;
        tidePanel.handler.postDelayed(tidePanel.tideRefresher, 50);
        tidePanel.handler.postDelayed(tidePanel.clockTicker, 50);

        tidePanel.activity.viewPager.setCurrentItem(1, true);
        ChartTide chartTide = ((MainActivity)owner.activity).chartTide;
        if(chartTide.stationId==null || chartTide.stationName==null || chartTide.stationId.compareTo(station)!=0 || chartTide.stationName.compareTo(code)!=0) {
            chartTide.stationId = station;
            chartTide.stationName = code;

            chartTide.loadTides();
        }
    }

    public String[] stationNames=new String[0];
    public String[] currentStations=new String[0];
    public final void refreshStationList()
    {
        // use listview
        // Create list of items

        stationList=buildStationList(stationNames);

        // NearestComparator sorts in ascending order, so the nearest station comes first.
        Collections.sort(stationList, new NearestComparator(this));

        stationList=new ArrayList<StationAdapter.Station>(stationList);

        ListView listView = rootView
                .findViewById(R.id.listview);
        // A new adapter is bound on every refresh. It wraps the same stationList that the click
        // listener reads.
        listView.setAdapter(new StationAdapter(activity,
                R.layout.listview_item, stationList));
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        // click a station row and go to prediction page
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                String selectedStation = stationList.get(position).name;
                String selectedCode = StationNameUtil
                        .displayName(selectedStation);
                selectStation(StationSelector.this, selectedStation, selectedCode);
            }
        });

    }

    /**
     * Looks up each name's coordinates in the tide engine. The result keeps the input order with
     * one entry per name, duplicates included, and an empty array gives an empty list.
     */
    public final List<StationAdapter.Station> buildStationList(String[] names)
    {
        List<StationAdapter.Station> stations=new ArrayList<StationAdapter.Station>();
        for (int i = 0; i < names.length; i++) {
            StationAdapter.Station station = new StationAdapter.Station();
            station.name = names[i];
            double[] stationLoc =app.tideEngine
                    .getLocation(names[i]);

            Location stationLocation = new Location("station");
            stationLocation.setLatitude(stationLoc[0]);
            stationLocation.setLongitude(stationLoc[1]);
            station.location=stationLocation;
            // This needs userLocation to be set. The value is what NearestComparator sorts on and
            // what the adapter shows in kilometres.
            station.nearestDistance=stationLocation.distanceTo(userLocation);
            stations.add(station);
        }
        return stations;
    }

    public View rootView;

    public Button stationButton;
    public LinearLayout nearStationLayout;
    public TextView nearStationText;

    public AppCompatActivity activity;
    public AlertDialog stationDialog;
    public CoreApplication app;
    public MapView mapView;

    public TencentMap tencentMap;
    public LocationSource.OnLocationChangedListener locationListener;

    /**
     * Markers currently on the map, managed by CameraChangeHandler, which removes and refills them
     * on each camera stop.
     */
    public final List<Marker> markers = new ArrayList<Marker>();

    /**
     * Binds Station entries to rows of layoutRes, showing each display name and its distance to
     * the user.
     */
    public static class StationAdapter extends ArrayAdapter {

        public AppCompatActivity activity;
        public final int layoutRes;
        public List<Station> items;

        public StationAdapter(AppCompatActivity activity, int layoutRes,
                              List<Station> items) {
            super(activity, layoutRes, items);
            this.layoutRes = layoutRes;
            this.activity = activity;
            this.items = items;
        }

        // 重写该方法，将每条数据返回给ListView显示
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 取出数据源当中的数据对象
            String name = items.get(position).name;

            double metres = items.get(position).nearestDistance;

            String distance = "";
            // Distance is shown in kilometres with two decimals: 1234.5 m gives 1.23 plus the km
            // string. Zero or a negative distance leaves the field empty.
            if (metres > 0)
                distance = String.format("%.2f", metres / 1000.0)
                        + " " + activity
                        .getString(R.string.km);

            // 自定义适配器中加入视图缓存类，这样保证了重复的View对象只初始化一次
            ViewHolder viewHolder;
            if (convertView == null) {
                /**
                 * 得到layout对象，用于将listview_item.xml的布局实例化
                 */
                convertView = LayoutInflater.from(getContext()).inflate(
                        layoutRes, parent,
                        false);
                /**
                 * 得到观察器。使用观察器来得到组件，避免每次都要去初始化控件 将ViewHolder类作为convertView的标记
                 * 该标记可以被setTag方法设定，或者通过getTag方法获取
                 */
                viewHolder = new ViewHolder();
                viewHolder.stationText = convertView
                        .findViewById(R.id.textViewStation);
                viewHolder.distanceText = convertView
                        .findViewById(R.id.textViewDistance);
                // 将viewHolder对象存入convertView当中
                convertView.setTag(viewHolder);
            } else {
                // 通过getTag的方法就可以得到观察器
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.stationText
                    .setText(StationNameUtil
                            .displayName(name));
            viewHolder.distanceText.setText(distance);

            return convertView;
        }

        public static class ViewHolder {
            public TextView stationText;
            public TextView distanceText;
        }

        /**
         * nearestDistance and cameraDistance are metres from Location.distanceTo, to the user and
         * to the camera target respectively.
         */
        public static class Station {
            public String name;
            public Location location;
            public double nearestDistance;
            public double cameraDistance;
        }
    }
}
