package dev.ZallaNix.HKTides;

/**
 * Prepares the station names before the consent page shows. StationNameUtil shows the engine's
 * own names, which need no preparing, so there is nothing to do here.
 */
public class AdSetup {

    /**
     * Has no effect, so calling it more than once changes nothing.
     */
    public static void loadStationName() {
    }
}
