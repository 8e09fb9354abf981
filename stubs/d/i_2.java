package d;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's marker view (shortened name): the layout shown at a touched point.
 * a(entry, highlight) fills it, b(x, y) gives its offset from the point.
 */
public class i_2 extends RelativeLayout {

    public i_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void a(Entry entry, g.b_2 highlight) {
    }

    public l.c_2 b(float x, float y) {
        return new l.c_2(0, 0);
    }
}
