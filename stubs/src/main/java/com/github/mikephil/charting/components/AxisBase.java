/*
 * Stores axis settings; only the formatter can be read back.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

/**
 * Stand-in for the MPAndroidChart library's axis settings (kept, not drawn).
 */
public class AxisBase {

    private boolean drawGridLines = true;
    private int gridColor;
    private int axisLineColor;
    private float axisLineWidth;
    private float gridLineWidth;
    private float textSize;
    private int textColor;
    private int labelCount;
    private boolean forceLabels;
    private AxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        // Kept as given; the library clamps the count to 2 through 25.
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public AxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
