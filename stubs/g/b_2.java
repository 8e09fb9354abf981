package g;

/**
 * Stand-in for MPAndroidChart's highlight (shortened name): the touched point's values.
 */
public class b_2 {

    public final float x, y;

    public b_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
