/*
 * Receives coupon 2 through the backend, then opens the coupon screen and checks three things. The
 * unused tab must count it and list exactly one row. That row's button must start the goods list
 * carrying the coupon id. The used tab must then show no rows. The RecyclerView makes rows only
 * during layout, so each wait measures and lays it out by hand before counting.
 */
package com.meldatix.dlapp.improve.coupons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.secondList.ThreeListActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @Test
    public void aReceivedCouponIsCountedListedAndOpensItsGoods() {
        AppRun.server();
        Accounts.loggedInUser();
        // The coupon is received before the activity is built, so the screen's first load already
        // includes it.
        Accounts.call("POST", "api/v1/coupons/receive", SharedPreferenceUtil.getAccessToken(), "couponsId", "2");
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        TextView notUsed = coupons.findViewById(R.id.rb_not_used);
        RecyclerView rv = coupons.findViewById(R.id.rv_coupons);
        // Polls for up to 5000 ms. Each pass measures at exactly 320 px wide with an unspecified
        // height and lays out 2000 px tall, so every row fits. It passes once the tab label shows
        // a count of 1 and exactly one row exists.
        assertTrue(AppRun.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
            rv.layout(0, 0, 320, 2000);
            return notUsed.getText().toString().equals("未使用（1)") && rv.getChildCount() == 1;
        }, 5000));
        rv.getChildAt(0).findViewById(R.id.tv_coupons_got).performClick();
        Intent goods = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ThreeListActivity.class.getName(), goods.getComponent().getClassName());
        // The goods screen gets the coupon id inside a serializable map extra, as the string "2"
        // rather than a number.
        assertEquals("2", ((Map<?, ?>) goods.getSerializableExtra("map")).get("couponId"));

        // Switching to the used tab reloads the same RecyclerView, which must end up with no rows
        // because the coupon was never spent.
        coupons.findViewById(R.id.rb_has_used).performClick();
        assertTrue(AppRun.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
            rv.layout(0, 0, 320, 2000);
            return rv.getChildCount() == 0;
        }, 5000));
    }
}
