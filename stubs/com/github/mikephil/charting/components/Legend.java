package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend: a shows it; the plain renderer draws none either way.
 */
public class Legend {

    /**
     * The plain renderer never draws a legend, whatever this flag says, while the library draws it
     * when this is true.
     */
    public boolean a = true;
}
