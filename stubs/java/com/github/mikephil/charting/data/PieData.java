// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the chart's data: one data set, and whether the slice values are written on the slices.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
