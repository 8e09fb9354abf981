package i;

/**
 * Stand-in for MPAndroidChart's line data set interface (shortened name): I sets the circle
 * colour, which the plain renderer does not draw.
 */
public interface d_2 {

    void I(int color);
}
