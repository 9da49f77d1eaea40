// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the chart's description switch (this stand-in draws no description; the app turns it off).
package com.github.mikephil.charting.components;

public class Description {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
