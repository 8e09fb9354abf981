package adconfig;

/**
 * Stand-in for the adconfig library, whose server can't be had here: holds the one config request.
 */
public class AdManager {

    public final AdConfigRequest request = new AdConfigRequest();

    public AdManager(boolean debug) {
    }
}
