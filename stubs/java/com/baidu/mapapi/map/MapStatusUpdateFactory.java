// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// makes map status changes.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, -1);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0);
    }
}
