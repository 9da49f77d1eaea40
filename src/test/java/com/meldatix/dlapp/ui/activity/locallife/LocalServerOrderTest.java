/*
 * Checks the local order list: its default tab pages ten orders at a time, and its status tabs
 * filter them. Before the list opens, the test places one order that is refunded at once and one
 * from a shop whose service then ends. It adds ten more paid orders and one left unpaid. The
 * default tab shows twelve orders over two pages. The after-sale, over-due and wait-use tabs each
 * show only their matching orders. The helpers order and paid also serve
 * LocalServerOrderDetailTest, which uses paid to create its order.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalServerOrderTest {

    @Test
    public void ordersByStatusTenAPage() {
        Accounts.loggedInUser();
        String auth = SharedPreferenceUtil.getAccessToken();
        long life = AppRun.server().store().openLocalShop("旧时光茶馆", 2, 970401, 15, "2099-12-31");
        // Refunded right after payment, this 双人牛肉面套餐 order is the one the after-sale tab must
        // show.
        Accounts.call("POST", "api/v1/local/goodOrder/refund", auth, "orderId", paid(auth, "11-1"));
        paid(auth, life + "-1");
        // Ending the shop's service after its order was paid makes this order the one the over-due
        // tab must show.
        AppRun.server().store().endLocalService(life);
        // These ten newest orders fill exactly the first page and push the two older paid ones
        // onto the second page.
        for (int i = 0; i < 10; i++) paid(auth, "21-1");
        order(auth, "11-3"); // left unpaid
        LocalActivity home = Local.home(false);
        home.findViewById(R.id.img_order).performClick();
        LocalServerOrderActivity list = AppRun.next(home);
        Local.await(list, () -> Local.starting(list, "小包3小时欢唱").size() == 10);
        // Each order row carries one 数量： label, so counting those labels counts the rows: ten on
        // the first page.
        assertEquals(10, Local.starting(list, "数量：").size());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Local.await(list, () -> Local.texts(list).contains("旧时光茶馆套餐") && Local.texts(list).contains("双人牛肉面套餐"));
        // Twelve rows after loading more: the refunded, the over-due and the ten newer orders,
        // while the unpaid order is left out.
        assertEquals(12, Local.starting(list, "数量：").size());
        list.findViewById(R.id.rb_after_sell).performClick();
        Local.await(list, () -> Local.starting(list, "数量：").size() == 1 && Local.texts(list).contains("双人牛肉面套餐"));
        list.findViewById(R.id.rb_over_due).performClick();
        Local.await(list, () -> Local.starting(list, "数量：").size() == 1 && Local.texts(list).contains("旧时光茶馆套餐"));
        list.findViewById(R.id.rb_wait_use).performClick();
        // The wait-use tab shows the ten usable orders again, and not the over-due one.
        Local.await(list, () -> Local.starting(list, "小包3小时欢唱").size() == 10 && !Local.texts(list).contains("旧时光茶馆套餐"));
    }

    /**
     * Bills the goods with orderType "2" and returns the new order id. The order stays unpaid
     * until the store's payOrder marks it paid.
     */
    static String order(String auth, String goods) {
        return Accounts.call("POST", "api/v1/local/goodOrder/billing", auth, "goods", goods, "orderType", "2").getAsJsonObject("data").get("orderId").getAsString();
    }

    /** An order paid (the payment provider's notification). */
    static String paid(String auth, String goods) {
        String id = order(auth, goods);
        AppRun.server().store().payOrder(id);
        return id;
    }
}
