/*
 * Copies the location type, latitude, longitude and city of an SDK location into a new object, and
 * adds a check that the coordinates are usable.
 */
package com.quavelor.library.mapapi.location;

import com.baidu.location.BDLocation;

/**
 * 一次定位结果（百度坐标）
 */
public class BaiDuLocation extends BDLocation {

    public BaiDuLocation(BDLocation location) {
        super(location.getLocType(), location.getLatitude(), location.getLongitude(), location.getCity());
    }

    /**
     * 经纬度是否可用：定位失败时 SDK 给出 0 或 Double.MIN_VALUE
     */
    public boolean isLatlngEnable() {
        double lat = getLatitude(), lng = getLongitude();
        // For example, 39.9, 116.4 passes, while 0, 0 or a latitude of 95 fails.
        return !(lat == Double.MIN_VALUE || lng == Double.MIN_VALUE || (lat == 0 && lng == 0))
                && Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }
}
