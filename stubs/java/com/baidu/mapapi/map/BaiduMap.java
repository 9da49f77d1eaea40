// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// the map of a TextureMapView: keeps its status (centre, zoom), the overlays added to it and the
// user's location, tells its status listener about each status change and its marker listener
// about taps on markers, and has its view redraw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Overlay> mOverlays = new ArrayList<>();
    MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    MyLocationData mLocation;
    boolean mMyLocationEnabled;
    private OnMapStatusChangeListener mStatusListener;
    private OnMarkerClickListener mMarkerListener;

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocation = data;
        changed();
    }

    /** There are no indoor maps here. */
    public void setIndoorEnable(boolean enabled) {
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mStatus);
        }
        mStatus = update.applyTo(mStatus);
        changed();
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChange(mStatus);
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** The map has nothing to load here: the callback runs once the view is attached. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        mOverlays.add(overlay);
        changed();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        changed();
    }

    public void clear() {
        mOverlays.clear();
        changed();
    }

    boolean clickMarker(Marker marker) {
        return mMarkerListener != null && mMarkerListener.onMarkerClick(marker);
    }

    void changed() {
        mView.invalidate();
    }
}
