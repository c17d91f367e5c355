/*
 * Keeps a copy of the points and stores the look settings; only the points are read back.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MPAndroidChart library's line series: its points and label, and the look the
 * app sets (kept, not drawn).
 */
public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private boolean drawValues = true;
    private float lineWidth;
    private int color;
    private boolean drawFilled;
    private int fillColor;
    private int fillAlpha;
    private int circleColor;
    private boolean drawCircles;
    private float circleRadius;
    private boolean drawCircleHole;
    private int circleColorHole;
    private float circleHoleRadius;
    private boolean drawHighlightIndicators;
    private int highLightColor;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list, so the caller's later changes don't reach it, and a null list throws;
        // the library's data set keeps the caller's list and starts an empty one for null.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setCircleColorHole(int circleColorHole) {
        this.circleColorHole = circleColorHole;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }
}
