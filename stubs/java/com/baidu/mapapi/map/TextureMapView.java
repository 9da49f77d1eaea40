// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves:
// the map view. There are no map tiles here: it draws a plain background with the markers and
// the user's location placed by their coordinates (Mercator projection around the map status
// centre), and a tap near a marker goes to the marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xfff2efe9);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Empty in this stub, so no scale bar appears; the Baidu SDK's map view shows or hides its
     * scale control here.
     */
    public void showScaleControl(boolean show) {
    }

    /**
     * Empty in this stub, which has no zoom buttons; the Baidu SDK's view shows or hides them
     * here.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub, unlike the Baidu SDK's view, which resumes and pauses its map rendering
     * with these lifecycle calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.mOverlays.clear();
    }

    private PointF toScreen(LatLng point) {
        MapStatus status = mMap.mStatus;
        double world = 256 * mDp * Math.pow(2, status.zoom);
        double x = getWidth() / 2.0 + (point.longitude - status.target.longitude) / 360 * world;
        double y = getHeight() / 2.0 - (mercator(point.latitude) - mercator(status.target.latitude)) / (2 * Math.PI) * world;
        return new PointF((float) x, (float) y);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : mMap.mOverlays) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).getPosition() == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF p = toScreen(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            if (icon != null && icon.mBitmap != null) {
                canvas.drawBitmap(icon.mBitmap, p.x - icon.mBitmap.getWidth() / 2f, p.y - icon.mBitmap.getHeight(), null);
            } else if (icon != null && icon.mResId != 0) {
                Drawable d = getResources().getDrawable(icon.mResId, null);
                int w = d.getIntrinsicWidth() / 2, h = d.getIntrinsicHeight();
                d.setBounds((int) p.x - w, (int) p.y - h, (int) p.x + w, (int) p.y);
                d.draw(canvas);
            } else {
                mPaint.setColor(0xffe53935);
                canvas.drawCircle(p.x, p.y, 8 * mDp, mPaint);
            }
        }
        if (mMap.mMyLocationEnabled && mMap.mLocation != null) {
            PointF p = toScreen(new LatLng(mMap.mLocation.latitude, mMap.mLocation.longitude));
            mPaint.setColor(0xffffffff);
            canvas.drawCircle(p.x, p.y, 9 * mDp, mPaint);
            mPaint.setColor(0xff1e88e5);
            canvas.drawCircle(p.x, p.y, 6 * mDp, mPaint);
        }
    }

    /**
     * In this stub, only a finger lifting within 24 dp of a marker does anything, and drags pan
     * nothing; the Baidu SDK's view also pans and zooms on gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker nearest = null;
            float best = 24 * mDp;
            for (Overlay overlay : mMap.mOverlays) {
                if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                    PointF p = toScreen(((Marker) overlay).getPosition());
                    // Markers stand on their point, so measure to the middle of the icon above it.
                    float d = (float) Math.hypot(p.x - event.getX(), p.y - 12 * mDp - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = (Marker) overlay;
                    }
                }
            }
            if (nearest != null) {
                mMap.clickMarker(nearest);
            }
        }
        return true;
    }
}
