package components;

/**
 * Stand-in for MPAndroidChart's axis base, under the shortened name the app uses: a shows the
 * axis, e is the label colour, i the axis line colour, p draws grid lines, f formats the labels.
 */
public class ChartAxis {

    public boolean a = true;
    public int e = 0xff000000;
    public int i = 0xff000000;
    public boolean p = true;
    public formatter.LabelFormatter f;
}
