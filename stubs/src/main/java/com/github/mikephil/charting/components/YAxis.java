package com.github.mikephil.charting.components;

/**
 * Stand-in for the MPAndroidChart library's y axis (settings kept, not drawn).
 */
public class YAxis extends AxisBase {

    private float spaceBottom;

    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }
}
