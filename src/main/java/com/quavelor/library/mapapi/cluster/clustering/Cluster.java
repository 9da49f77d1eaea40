/*
 * A group of items whose position is the mean latitude and longitude, kept as running sums so that
 * add and getPosition each take constant time. Only code in this package can add items, and
 * getItems returns the live list.
 */
package com.quavelor.library.mapapi.cluster.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组相近的点，位置取各点的平均
 */
public class Cluster<T extends ClusterItem> {
    private final List<T> mItems = new ArrayList<>();
    private double mLatSum, mLngSum;

    void add(T item) {
        mItems.add(item);
        mLatSum += item.getPosition().latitude;
        mLngSum += item.getPosition().longitude;
    }

    public LatLng getPosition() {
        return new LatLng(mLatSum / mItems.size(), mLngSum / mItems.size());
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getSize() {
        return mItems.size();
    }
}
