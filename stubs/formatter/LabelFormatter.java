package formatter;

/**
 * Stand-in for MPAndroidChart's axis value formatter, under the shortened name the app uses.
 */
public abstract class LabelFormatter {

    public abstract String formatLabel(float value, components.ChartAxis axis);
}
