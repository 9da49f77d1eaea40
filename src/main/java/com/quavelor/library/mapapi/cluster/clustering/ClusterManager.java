/*
 * Groups the items into clusters and draws one marker per cluster on the Baidu map, keeping a map
 * from marker to cluster so clicks can be routed. Adding or clearing items removes all markers and
 * rebuilds them, and so does a finished map change whose zoom differs from the last clustering.
 * Grouping is greedy: each item joins the first existing cluster whose current mean lies within
 * 60dp, converted to meters at that item's latitude; otherwise it starts a new cluster. The result
 * therefore depends on item order.
 */
package com.quavelor.library.mapapi.cluster.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图点聚合：屏幕上相距不到 CLUSTER_DP 的点合成一组，组显示为带数量的圆点，单个点显示其自身图标。
 * 缩放级别变化后重新分组。作为地图的状态变化与标记点击监听使用。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private static final int CLUSTER_DP = 60;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final Context mContext;
    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    /**
     * Rebuilt on each clustering; lets onMarkerClick find the cluster behind a tapped marker.
     */
    private final Map<Marker, Cluster<T>> mMarkers = new HashMap<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mItemClickListener;
    /**
     * Zoom used for the last clustering; -1 before the first one, or when the map gave no status.
     */
    private float mZoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
        cluster();
    }

    public void clearItems() {
        mItems.clear();
        cluster();
    }

    /** 当前缩放级别下每 dp 对应的米数（墨卡托投影） */
    private double metersPerDp(double latitude) {
        // Falls back to zoom 12 when there is no map status. At zoom 12 on the equator this gives
        // 156543.03392 / 4096 ≈ 38.2 m per dp, so 60dp ≈ 2293 m; at latitude 60 the cosine halves
        // both values.
        float zoom = mMap.getMapStatus() != null ? mMap.getMapStatus().zoom : 12;
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }

    private void cluster() {
        // Old markers are removed from the map before the table is cleared; otherwise they would
        // stay drawn with no cluster behind them.
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        mZoom = mMap.getMapStatus() != null ? mMap.getMapStatus().zoom : -1;
        List<Cluster<T>> clusters = new ArrayList<>();
        // One-element array reused as the output slot of Location.distanceBetween, which writes
        // the distance in meters.
        float[] distance = new float[1];
        for (T item : mItems) {
            LatLng p = item.getPosition();
            double radius = CLUSTER_DP * metersPerDp(p.latitude);
            Cluster<T> target = null;
            for (Cluster<T> c : clusters) {
                // The center is the mean of the items added so far, so it shifts as the cluster
                // grows.
                LatLng center = c.getPosition();
                Location.distanceBetween(center.latitude, center.longitude, p.latitude, p.longitude, distance);
                if (distance[0] <= radius) {
                    target = c;
                    break;
                }
            }
            if (target == null) {
                target = new Cluster<>();
                clusters.add(target);
            }
            target.add(item);
        }
        for (Cluster<T> c : clusters) {
            // A single-item cluster keeps the item's own icon; larger clusters get a new count
            // bitmap.
            MarkerOptions options = new MarkerOptions().position(c.getPosition())
                    .icon(c.getSize() == 1 ? c.getItems().get(0).getBitmapDescriptor()
                            : BitmapDescriptorFactory.fromBitmap(clusterIcon(c.getSize())));
            mMarkers.put((Marker) mMap.addOverlay(options), c);
        }
    }

    /** 聚合点图标：红色圆点中间写数量 */
    private Bitmap clusterIcon(int size) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // A 40dp circle; counts above 99 show as "99+" so the text fits.
        int d = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xccD4000C);
        canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent moves the baseline so the middle of the text
        // sits on the circle's center.
        canvas.drawText(size > 99 ? "99+" : String.valueOf(size), d / 2f, d / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Only a change of zoom re-clusters; panning keeps the markers, since the grouping depends
        // only on zoom and item positions.
        if (mapStatus != null && mapStatus.zoom != mZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> c = mMarkers.get(marker);
        // A marker that is not in the table is left unhandled and yields false.
        if (c == null) return false;
        if (c.getSize() > 1) {
            // Multi-item clusters go to the cluster listener and single items to the item
            // listener; each case yields false when its listener is unset.
            return mClusterClickListener != null && mClusterClickListener.onClusterClick(c);
        }
        return mItemClickListener != null && mItemClickListener.onClusterItemClick(c.getItems().get(0));
    }
}
