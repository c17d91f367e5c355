package com.github.mikephil.charting.components;

/**
 * Stand-in for the MPAndroidChart library's legend (setting kept, not drawn).
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
