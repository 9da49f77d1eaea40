package com.meldatix.dlapp.improve.adred;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.meldatix.dlapp.network.RestClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdRedTest {

    private LocalActivity mLocal;

    @Before
    public void start() {
        AppRun.server();
        RestClients.getClient(); // made at the app's start, before any login clears the preferences
        Accounts.loggedInUser();
        // the location stand-in's setting: next to the seeded ad red packet in Tianhe, Guangzhou
        System.setProperty("ldd.location.lat", "23.1370");
        System.setProperty("ldd.location.lng", "113.3260");
        System.setProperty("ldd.location.city", "广州市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as the home link ldd://main/ad_red_envelope starts it
        mLocal = Robolectric.buildActivity(LocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class).putExtra("type", "2")).setup().get();
    }

    @Test
    public void tappingAPacketInRangeOnTheMapOpensIt() {
        View map = mLocal.findViewById(R.id.mapView);
        assertTrue(AppRun.waitFor(() -> {
            map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            map.layout(0, 0, 720, 1000);
            tap(map);
            return shadowOf(mLocal).peekNextStartedActivity() != null;
        }, 8000));
        Intent open = shadowOf(mLocal).getNextStartedActivity();
        assertEquals("com.meldatix.dlapp.ui.activity.advertising.AdvertisingOpenActivity", open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("adRedId"));
    }

    /** A tap on the packet's marker, which stands on the map's centre point (the packet is within a few metres of it). */
    private static void tap(View map) {
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 12 * map.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
