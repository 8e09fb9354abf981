package l;

import android.content.res.Resources;

/**
 * Stand-in for MPAndroidChart's utilities (shortened name): d converts dp to pixels.
 */
public class f_2 {

    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
