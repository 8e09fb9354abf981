/*
 * Java binding for a native tide library. The constructor loads the library and initialises it
 * with the app's package code path and two strings. After that, each query is a native call: tide
 * times and heights, region, country, state and station lists, station location and the API
 * strings. The native side is released through deinit when the object is finalized.
 */
package dev.ZallaNix.HKTides;

import android.content.Context;

public class Day2tide
{
	public long o;
	public long s;
	
	public Day2tide(Context context,String something0, String something1)
	{
		System.loadLibrary("f2e354a70420");
		init(context.getPackageCodePath(), something0, something1);
	}
	
	public native void init(String pname,String something0, String something1);
    public native void deinit();

    public native long findNextTide(String stationName, long timestampMS);
    public native long findLastTide(String stationName, long timestampMS);

    public native double getTide(String stationName, String dateString);

    public native double getTideMinute(String stationName, long timestampMS);

    public native double[] getLocation(String stationName);

    public native String[] getRegions(); 
    public native String[] getCountries(String region);
	public native String[] getStates(String country);
    public native String[] getStations(String country);
    public native String[] getStationsByState(String state);
    public native String getNearStation(double lat, double lng);
	public native String getAPI1();
	public native String getAPI2();
	public native String getAPI3();
	public native String getLink();

    /**
     * deinit runs when the garbage collector finalizes the object, and super.finalize still runs
     * if deinit throws.
     */
    @Override
    public void finalize() throws Throwable
    {
        try
        {
            deinit();
        }
        finally
        {
            super.finalize();
        }
    }
}
