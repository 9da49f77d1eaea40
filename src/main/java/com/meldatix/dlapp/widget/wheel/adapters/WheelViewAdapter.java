package com.meldatix.dlapp.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

    /**
     * 返回项数量
     */
    public int getItemsCount();

    /**
     * 返回每一项view
     * @param index
     * @param cachedView
     * @param parent
     * @return
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * 返回空view
     * @param cachedView
     * @param parent
     * @return
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册数据监听
     * @param observer the observer to be added.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销数据监听
     * @param observer the observer to be removed.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
