package dev.ZallaNix.HKTides;

/**
 * The name shown for a station. The map's markers and station button hand the shown name back as
 * the station, so it is the engine's name itself.
 */
public class StationNameUtil {

    public static String displayName(String station) {
        // Returns the name unchanged; null in gives null out.
        return station;
    }
}
