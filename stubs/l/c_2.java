package l;

/**
 * Stand-in for MPAndroidChart's point in pixels (shortened name).
 */
public class c_2 {

    public final float x, y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
