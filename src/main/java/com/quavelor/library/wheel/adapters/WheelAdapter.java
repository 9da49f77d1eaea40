package com.quavelor.library.wheel.adapters;

/**
 * NumericWheelAdapter implements this raw and hands out Integer items.
 */
public interface WheelAdapter<T> {
    /**
     * 获取项目数量
     */
    int getItemsCount();

    /**
     * 获取数据项目
     *
     * @param index 索引
     * @return 数据项目
     */
    T getItem(int index);

    /**
     * 获取数据项目的索引
     */
    int indexOf(T item);
}
