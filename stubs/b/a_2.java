package b;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's animator (shortened name): the phases say how much of the line is
 * drawn, and a redraws the chart as they change.
 */
public class a_2 {

    public float phaseX = 1, phaseY = 1;
    public final ValueAnimator.AnimatorUpdateListener a;

    public a_2(final View chart) {
        a = animation -> chart.invalidate();
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
