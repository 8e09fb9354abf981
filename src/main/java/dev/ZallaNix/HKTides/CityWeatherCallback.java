/*
 * Turns a location lookup into a weather line on the tide panel, using two requests. The first
 * response yields a city code, and only a code above zero triggers the second request: the
 * engine's second API with that city appended. The second response is parsed into a WeatherReport.
 * The panel's weather row is then either filled and shown, or hidden.
 */
package dev.ZallaNix.HKTides;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dev.ZallaNix.HKTides.GeoLookup.GeoLookupCallback;
import dev.ZallaNix.HKTides.GeoLookup.GeoLookupRequest;
import weather.WeatherReport;

public class CityWeatherCallback implements GeoLookupCallback {
	public final TidePanel panel;

    @Override
    public void onError() {
		
	}

	public CityWeatherCallback(TidePanel panel){
		this.panel=panel;
	}
	@Override
	public void onResult(StringBuffer response) {
		int cityCode=GeoLookup.parseCityCode(response);
		if(cityCode>0) {
			GeoLookupRequest request = new GeoLookupRequest(panel.app.tideEngine.getAPI2() + "&city=" + cityCode);
			request.callback = new GeoLookupCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onResult(StringBuffer response) {
					String result;
					WeatherReport report = new WeatherReport();
					try {
						JSONObject json=new JSONObject(response.toString());
						// A status of 0 counts as failure. Otherwise only the first entry of the
						// lives array is read. A missing key throws JSONException, which also
						// leads to the row being hidden.
						if (json.getInt("status") == 0) {
							report=null;
						} else {
							JSONArray jsonArray = json.getJSONArray("lives");
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							report.province = jsonObject.getString("province");
							report.city = jsonObject.getString("city");
							report.adcode = jsonObject.getString("adcode");
							report.weather = jsonObject.getString("weather");
							report.temperature = jsonObject.getString("temperature");
							report.windDirection = jsonObject.getString("winddirection");
							report.windPower = jsonObject.getString("windpower");
							report.humidity = jsonObject.getString("humidity");
							report.reportTime = jsonObject.getString("reporttime");
						}
					} catch (JSONException e) {
                        report=null;
                    }

                    if(report==null){
                        panel.weatherLayout.setVisibility(View.GONE);
                    }else{
						// Example: with weather Sunny, temperature 25 and humidity 60, the line
						// joins Sunny, the temp label with 25℃, and the direction with its wind
						// and power labels, all with commas. The hmd label follows, with 60%
						// appended directly after it.
						String[] args = {report.weather,
								panel.activity.getString(R.string.temp) + report.temperature + "℃",
								report.windDirection + panel.activity.getString(R.string.wind) + report.windPower + panel.activity.getString(R.string.windpower),
								panel.activity.getString(R.string.hmd)
						};
						result = TextUtils.join(", ", args)+report.humidity+"%";
						panel.weatherText.setText(result);
						panel.weatherLayout.setVisibility(View.VISIBLE);
						// weatherLoaded is set only here, so TidePanel's refresher keeps
						// requesting weather until one report succeeds.
						panel.weatherLoaded=true;
					}
				}
			};
			request.executor.execute(new GeoLookupTask(request));
		}
	}
}
