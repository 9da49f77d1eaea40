// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// what BaiduMap.addOverlay makes an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
