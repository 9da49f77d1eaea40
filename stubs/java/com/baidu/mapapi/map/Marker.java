// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
