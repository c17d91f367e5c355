package com.github.mikephil.charting.highlight;

/**
 * Stand-in for the MPAndroidChart library's highlight: the point the user touched.
 */
public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }
}
