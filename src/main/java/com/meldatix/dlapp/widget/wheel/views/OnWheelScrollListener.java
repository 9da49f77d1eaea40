package com.meldatix.dlapp.widget.wheel.views;

/**
 * 滚动监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动完成
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
