/*
 * Mutable coordinate pair; the constructor takes longitude first, then latitude.
 */
package app.ui;

public class GeoPoint {

    public double longitude, latitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
    
}
