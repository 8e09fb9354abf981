package dev.ZallaNix.HKTides;

/**
 * Converts between GPS (WGS-84) coordinates and the map's GCJ-02 ones, with the published GCJ-02
 * offset formulas; the way back subtracts the offset taken at the converted point.
 */
public class CoordinateConverter {

    /**
     * Ellipsoid semi-major axis in metres and first eccentricity squared, used to turn the offsets
     * into degrees.
     */
    public static final double A = 6378245.0;
    public static final double EE = 0.00669342162296594323;

    public static class ConvertedPoint {
        public final double latitude, longitude;

        public ConvertedPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Map (GCJ-02) to GPS (WGS-84). */
    public static ConvertedPoint toGpsCoords(double latitude, double longitude) {
        ConvertedPoint shifted = toTideCoords(latitude, longitude);
        // With shifted = p + d(p), this returns 2p - shifted = p - d(p). d is taken at the map
        // point, not the GPS one, so the round trip is close but not exact.
        return new ConvertedPoint(2 * latitude - shifted.latitude, 2 * longitude - shifted.longitude);
    }

    /** GPS (WGS-84) to map (GCJ-02). */
    public static ConvertedPoint toTideCoords(double latitude, double longitude) {
        // The offset polynomials are measured from longitude 105 and latitude 35.
        double x = longitude - 105.0, y = latitude - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        // No range check is made; the offset is applied to every input point.
        double radLat = latitude / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Meridian radius of curvature, A(1-EE)/magic^1.5, turns the latitude offset into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // The parallel radius, A/sqrt(magic)·cos(lat), is used here; near the poles cos approaches
        // zero and dLng grows without bound.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new ConvertedPoint(latitude + dLat, longitude + dLng);
    }

    /** The stored (map) location back to the coordinates the markers stand in, before the camera moves. */
    public static ConvertedPoint convert(double latitude, double longitude) {
        // Same result as toGpsCoords.
        return toGpsCoords(latitude, longitude);
    }
}
