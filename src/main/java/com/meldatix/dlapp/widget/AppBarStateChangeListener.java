/*
 * Turns AppBarLayout offset changes into state transitions and a collapse fraction for subclasses.
 */
package com.meldatix.dlapp.widget;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 的展开/折叠状态与折叠比例
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means expanded, an offset at least as large as the scroll range means
        // collapsed, and anything in between is IDLE.
        int range = appBarLayout.getTotalScrollRange();
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= range ? State.COLLAPSED : State.IDLE;
        // Starting from IDLE, the first expanded or collapsed offset triggers onStateChanged;
        // repeats of the same state do not.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        // A range of 300 and an offset of -150 give 0.5; a zero range reports 0 instead of
        // dividing 0 by 0.
        onPercentageChanged(appBarLayout, state, range == 0 ? 0 : Math.abs(verticalOffset) / (double) range);
    }

    /** 状态变化时回调 */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /** 每次偏移都回调；percentage 为折叠比例，0 为完全展开，1 为完全折叠 */
    public abstract void onPercentageChanged(AppBarLayout appBarLayout, State state, double percentage);
}
