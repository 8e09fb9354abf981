/*
 * Formats axis values counted in hours as clock labels on the hour or half hour.
 */
package app.ui;

import dev.ZallaNix.HKTides.ChartTide;

public class TideTimeFormatter extends formatter.LabelFormatter {

    public TideTimeFormatter(ChartTide chartTide) {
        super();
    }

    @Override
    public String formatLabel(float value, components.ChartAxis axis) {
        int integer = (int) value;
        // Any fraction becomes ":30", so 7.0 gives "7:00" while 7.25 and 7.5 both give "7:30".
        if (value == integer)
            return integer + ":00";
        else
            return integer + ":30";
    }

}
