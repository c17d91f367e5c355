package com.github.mikephil.charting.components;

/**
 * Stand-in for the MPAndroidChart library's x axis (settings kept, not drawn).
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
