/*
 * Axis label formatter that appends the localized metre unit to each value.
 */
package app.ui;

import dev.ZallaNix.HKTides.ChartTide;
import dev.ZallaNix.HKTides.R;

public class MetreValueFormatter extends formatter.LabelFormatter {

    public final ChartTide tide;

    public MetreValueFormatter(ChartTide tide) {
        super();
        this.tide = tide;
    }

    @Override
    public String formatLabel(float value, components.ChartAxis axis) {
        // %2.1f keeps one decimal place, so 3 becomes "3.0" before the unit; the 2 is only a
        // minimum width.
        return String.format("%2.1f", value) + tide.activity.getString(R.string.m);
    }

}
