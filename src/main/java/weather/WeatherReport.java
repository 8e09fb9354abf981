package weather;

/**
 * One live weather report of a city, as the weather lookup answers it.
 */
public class WeatherReport {

    /**
     * All fields are Strings, so temperature and humidity stay as text.
     */
    public String province;
    public String city;
    public String adcode;
    public String weather;
    public String temperature;
    public String windDirection;
    public String windPower;
    public String humidity;
    public String reportTime;
}
