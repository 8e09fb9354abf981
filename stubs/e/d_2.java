package e;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's chart data (shortened name): i holds the data sets.
 */
public class d_2 {

    public final List<g_2> i = new ArrayList<g_2>();
}
