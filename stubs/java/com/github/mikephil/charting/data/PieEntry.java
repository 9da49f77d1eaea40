// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// one slice's value.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;

    public PieEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
