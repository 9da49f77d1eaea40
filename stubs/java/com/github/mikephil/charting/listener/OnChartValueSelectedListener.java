// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// hears the slices that highlightValues(...) selects.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(PieEntry e, Highlight h);

    void onNothingSelected();
}
