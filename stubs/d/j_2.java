package d;

/**
 * Stand-in for MPAndroidChart's X axis (shortened name): A is its position, drawn at the bottom.
 */
public class j_2 extends components.ChartAxis {

    public int A;
}
