/*
 * Adjusts the tab views inside a TabLayout from a posted task, so the change runs after the
 * current message, once the tabs exist. One method gives each tab equal width with side margins
 * that narrow the indicator; the other sets a minimum width. Both convert dp to px by density,
 * rounding to the nearest pixel.
 */
package com.meldatix.dlapp.improve.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout 的指示条宽度和标签宽度。标签常在之后才加入，所以在下一次布局时生效。
 */
public class TabLayoutUtils {

    /**
     * 每个标签左右各留 leftDip、rightDip 的外边距，指示条随标签变窄
     */
    public static void setTabIndicatorWidth(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        tabLayout.post(() -> {
            float density = tabLayout.getResources().getDisplayMetrics().density;
            // Assumes child 0 of the TabLayout is the ViewGroup that holds the tab views, and that
            // each tab has LinearLayout params; otherwise the casts throw.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                tab.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Width 0 with weight 1 splits the strip's width evenly among the tabs, minus
                // their margins.
                params.width = 0;
                params.weight = 1;
                // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
                params.leftMargin = (int) (leftDip * density + 0.5f);
                params.rightMargin = (int) (rightDip * density + 0.5f);
                tab.setLayoutParams(params);
                tab.invalidate();
            }
        });
    }

    /**
     * 标签的最小宽度（dp）；0 表示标签按文字宽度排列
     */
    public static void setTabWidth(final TabLayout tabLayout, final int minWidthDip) {
        tabLayout.post(() -> {
            float density = tabLayout.getResources().getDisplayMetrics().density;
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                // A minimum of 0 lets each tab shrink to the width of its own content.
                strip.getChildAt(i).setMinimumWidth((int) (minWidthDip * density + 0.5f));
            }
            // Asks for a new layout pass, because setMinimumWidth alone does not make the strip
            // measure again.
            strip.requestLayout();
        });
    }
}
