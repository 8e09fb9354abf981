package e;

import java.util.Arrays;

/**
 * Stand-in for MPAndroidChart's line data (shortened name).
 */
public class f_2 extends d_2 {

    public f_2(g_2... sets) {
        i.addAll(Arrays.asList(sets));
    }
}
