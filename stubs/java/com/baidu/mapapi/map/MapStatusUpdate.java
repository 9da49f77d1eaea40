// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// a change of the map status: a new status, or a zoom step.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus mStatus;
    private final float mZoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        mStatus = status;
        mZoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        float zoom = mStatus == null || Float.isNaN(mStatus.zoom) ? current.zoom + mZoomBy : mStatus.zoom;
        return new MapStatus(mStatus == null || mStatus.target == null ? current.target : mStatus.target,
                Math.max(3f, Math.min(21f, zoom)));
    }
}
