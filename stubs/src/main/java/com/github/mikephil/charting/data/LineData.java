package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the MPAndroidChart library's chart data: the line series shown together.
 */
public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Sets whether the values are written at the points, for every series. */
    public void setDrawValues(boolean drawValues) {
        for (LineDataSet set : dataSets) {
            set.setDrawValues(drawValues);
        }
    }
}
