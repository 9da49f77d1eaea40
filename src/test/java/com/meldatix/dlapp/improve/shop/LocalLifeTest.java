/*
 * Opens the local-life shop list at a fixed location with location permissions granted, accepts
 * the city prompt, and reads the texts of the list's rows to see which shops are listed. start
 * runs before each test, so the location properties and the permissions are in place before
 * LocalActivity is created and asks for them. shops() lays the list out on a tall area and
 * collects every TextView's text, so the checks are simple contains tests on names.
 */
package com.meldatix.dlapp.improve.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldatix.dlapp.AppRun;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatix.dlapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalLifeTest {

    /**
     * Built anew by start for each test; shops() reads its list view.
     */
    private LocalActivity mLocal;

    @Before
    public void start() {
        AppRun.server();
        // the location stand-in's setting: Tianhe, Guangzhou
        System.setProperty("ldd.location.lat", "23.1350");
        System.setProperty("ldd.location.lng", "113.3280");
        System.setProperty("ldd.location.city", "广州市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as the home link ldd://main/local_life starts it
        mLocal = Robolectric.buildActivity(LocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class).putExtra("type", "1")).setup().get();
    }

    @Test
    public void listsTheShopsNearTheLocationOnceTheCityIsAccepted() {
        // The latest alert dialog is read only once one exists and AppRun.quiet() also holds.
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && AppRun.quiet(), 5000));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("广州市"));
        // The shop names are looked for only after the city prompt has been accepted.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> shops().contains("老街牛肉面") && shops().contains("星光KTV"), 5000));
        // the Shenzhen shop is beyond the 90 km the list asks for
        assertFalse(shops().contains("悦美美甲"));
    }

    /** The list's rows, laid out on a tall area (so that every row is there). */
    private List<String> shops() {
        View list = mLocal.findViewById(R.id.lv_mall_goods);
        // A ListView makes row views only for the height it is laid out in. Measuring it at an
        // exact 720 by 4000 px and laying it out over that area turns every row into a child that
        // collect can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    /**
     * Depth-first walk that appends the text of each TextView in child order; callers use only
     * contains() on the result.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
