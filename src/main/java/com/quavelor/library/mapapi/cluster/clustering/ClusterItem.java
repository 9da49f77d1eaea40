/*
 * Contract for a map point: the coordinates used for grouping, and the icon shown when the point
 * stands alone.
 */
package com.quavelor.library.mapapi.cluster.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可参与聚合的地图点
 */
public interface ClusterItem {
    LatLng getPosition();

    /** 单独显示时的标记图标 */
    BitmapDescriptor getBitmapDescriptor();
}
