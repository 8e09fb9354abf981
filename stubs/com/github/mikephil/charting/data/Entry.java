package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's data point (the chart library is not served here); d() is its
 * height.
 */
public class Entry {

    public final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float d() {
        return y;
    }
}
