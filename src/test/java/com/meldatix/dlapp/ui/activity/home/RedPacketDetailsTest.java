/*
 * Robolectric test of the red packet list and detail screens. An order is placed through
 * ShopOrders, and the packet row is tapped both before and after the goods are confirmed. The
 * detail screen's totals and consumer rows are then checked against the packet the backend returns
 * through Accounts.call. consumption opens the list on its second page and waits for a real packet
 * row, and rows finds that page's RecyclerView.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.redpackets.RedPacketsListActivity;
import com.meldatix.dlapp.ui.activity.order.ShopOrders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RedPacketDetailsTest {

    /**
     * A paid order gives a consumption packet, opened only once its goods are received; opening it
     * from the list shows its totals and its consumers, paged.
     */
    @Test
    public void openedConsumptionPacketShowsTotalsAndConsumers() {
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        // The returned order id is needed later to confirm the goods for this user.
        String id = user.order(100101, 1, 2);
        ViewPager shipped = consumption().findViewById(R.id.viewPager);
        rows(shipped).getChildAt(0).findViewById(R.id.iv_receive).performClick();
        // Before the goods are confirmed, tapping the packet only raises a dialog with this
        // message.
        assertEquals("确认收货后才可拆取 红包，您还没有确认收货！", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // The goods are confirmed through the API with the user's token, not through a screen.
        Accounts.call("POST", "api/v1/shop/mgorder/confirmGoods/" + id, user.token);

        // A new list is opened so that its rows are loaded after the confirmation.
        RedPacketsListActivity list = consumption();
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals("消费红包", ((TextView) rows(pager).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows(pager).getChildAt(0).findViewById(R.id.iv_receive).performClick();
        assertTrue(AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null, 5000));
        RedPacketDetailsActivity details = AppRun.next(list);

        // The first business-type-1 packet of this user supplies the expected amounts.
        JsonObject red = Accounts.call("GET", "api/v1/red/page", user.token, "pageNum", "1", "pageSize", "20", "businessType", "1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        double actual = red.get("actualAmount").getAsDouble(), integral = red.get("integralAmount").getAsDouble();
        TextView total = details.findViewById(R.id.red_details_num);
        RecyclerView consumers = details.findViewById(R.id.red_details_rv);
        assertTrue(AppRun.waitFor(() -> total.getText().length() > 0 && consumers.getChildCount() > 0, 5000));
        // The total is the sum of both amounts: for example, actual 1.50 and integral 0.30 expect
        // 1.80, within 0.011.
        assertEquals(actual + integral, Double.parseDouble(total.getText().toString()), 0.011);
        assertEquals(actual, Double.parseDouble(((TextView) details.findViewById(R.id.red_details_integral_consumption)).getText().toString()), 0.001);
        // The condition never holds, so this only lets 300 ms pass, giving a second page of
        // consumers time to arrive before exactly one row is asserted.
        AppRun.waitFor(() -> false, 300);
        assertEquals(1, consumers.getChildCount());
        View row = consumers.getChildAt(0);
        // The name shows the mobile number from index 7 on; for an 11-digit number 12345678901
        // that gives 用户8901.
        assertEquals("用户" + user.mobile.substring(7), ((TextView) row.findViewById(R.id.item_red_details_user)).getText().toString());
        assertEquals(actual, Double.parseDouble(((TextView) row.findViewById(R.id.item_red_details_num)).getText().toString()), 0.001);

        ((SmartRefreshLayout) details.findViewById(R.id.red_details_refresh)).autoLoadMore();
        // Loading more must end with the no-more-data toast and add no row.
        assertTrue(AppRun.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, consumers.getChildCount());
    }

    /** The red packet list on its 消费红包 tab, once its first row is a packet (not the list's footer). */
    private static RedPacketsListActivity consumption() {
        RedPacketsListActivity list = Robolectric.buildActivity(RedPacketsListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Page 1 is the pager's second tab.
        pager.setCurrentItem(1);
        // Row 0 must contain tv_title, which tells a packet row apart from the list's footer; rows
        // returns null until the page has a view.
        assertTrue(AppRun.waitFor(() -> rows(pager) != null && rows(pager).getChildCount() > 0
                && rows(pager).getChildAt(0).findViewById(R.id.tv_title) != null, 5000));
        return list;
    }

    private static RecyclerView rows(ViewPager pager) {
        // Returns null while the current page's fragment has no view yet.
        View v = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return v == null ? null : (RecyclerView) v.findViewById(R.id.recyclerView);
    }
}
