package com.meldatix.dlapp.widget.wheel.views;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is
 * changed.
 */
public interface OnWheelChangedListener {
    
    /**
     * 改变监听
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
