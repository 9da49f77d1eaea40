// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// the map's gesture and compass switches (the stand-in map takes no gestures and has no compass).
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
