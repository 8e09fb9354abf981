package d;

/**
 * Stand-in for MPAndroidChart's Y axis (shortened name); the left one is drawn.
 */
public class k_2 extends components.ChartAxis {
}
