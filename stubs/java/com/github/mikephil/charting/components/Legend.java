// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the pie's legend switch (this stand-in draws no legend; the app turns it off).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
