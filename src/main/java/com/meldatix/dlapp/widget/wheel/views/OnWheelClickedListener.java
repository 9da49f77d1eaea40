package com.meldatix.dlapp.widget.wheel.views;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {
    /**
     * 元素点击事件
     * @param wheel
     * @param itemIndex 元素索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
