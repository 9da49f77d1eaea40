// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// how the my-location layer shows (this stand-in draws it as a dot).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        locationMode = mode;
    }
}
