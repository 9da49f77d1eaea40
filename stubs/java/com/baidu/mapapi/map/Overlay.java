// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// something drawn on the map; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap mMap;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
