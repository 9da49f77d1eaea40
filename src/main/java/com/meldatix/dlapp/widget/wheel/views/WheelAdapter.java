package com.meldatix.dlapp.widget.wheel.views;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * 最大长度
     * @return
     */
    public int getMaximumLength();

    /**
     * 项数量
     * @return
     */
    public int getItemsCount();

    /**
     * 每一项内容
     * @param i
     * @return
     */
    public String getItem(int i);
}
