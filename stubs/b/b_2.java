package b;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's easing (shortened name): a is linear.
 */
public class b_2 {

    public interface c_2 extends TimeInterpolator {
    }

    public static final c_2 a = input -> input;
}
