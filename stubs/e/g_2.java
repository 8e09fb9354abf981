package e;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set (shortened name). The plain renderer draws the line
 * in the first colour of a with width z; the other settings are taken and not drawn.
 */
public class g_2 implements i.d_2 {

    public final List<? extends Entry> entries;
    public final String label;
    public List<Integer> a;
    public float z = 1;
    public boolean J, I, A, j;
    public int t;
    public float F, E;

    public g_2(List<? extends Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public void I(int color) {
    }
}
