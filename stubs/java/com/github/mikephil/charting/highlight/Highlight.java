// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a highlighted slice, by its entry index.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;

    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
