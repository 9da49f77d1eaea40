/*
 * Exercises my orders (SurceOrderActivity) and the actions of its rows against the test backend.
 * Each test seeds orders through ShopOrders before the activity is built and then clicks row or
 * detail actions. It asserts both the shown text and the order as the backend's detail answers it.
 * setUp starts the server before making the user because ShopOrders calls it, and every UI check
 * polls with AppRun.waitFor up to a timeout. The static find, tap, prefix and checkBoxes helpers
 * walk view trees, and CommentOrderTest imports find and tap.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders (SurceOrderActivity, as the me tab's order tiles start it) and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * A new user per test keeps other tests' orders off the lists, which the "暂无订单信息" checks
     * depend on.
     */
    private ShopOrders mUser;

    @Before
    public void setUp() {
        AppRun.server();
        mUser = ShopOrders.user();
    }

    /**
     * The status extra selects the tab: "1" to "4" list orders in ShopOrders states 0 to 3 in
     * turn.
     */
    private SurceOrderActivity open(String status) {
        return Robolectric.buildActivity(SurceOrderActivity.class, new Intent().putExtra("orderstaut", status)).setup().get();
    }

    @Test
    public void eachTabListsTheOrdersInItsState() {
        // One order per state, with quantities 1, 2, 3 and 1, so each tab's goods-count text is
        // distinct.
        mUser.order(100101, 1, 0);
        mUser.order(100101, 2, 1);
        mUser.order(100101, 3, 2);
        mUser.order(100102, 1, 3);
        SurceOrderActivity a = open("1");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "等待付款") != null, 5000));
        // Each row gives the status string, the state label and the goods-count prefix. For
        // example, the paid order of quantity 2 shows under tab "2" as "等待发货" with "共2件商品".
        String[][] tabs = {{"2", "等待发货", "共2件商品"}, {"3", "已发货", "共3件商品"}, {"4", "已完成", "共1件商品"}};
        int[] ids = {R.id.send_goods, R.id.rb_send, R.id.rb_got};
        for (int i = 0; i < 3; i++) {
            a.findViewById(ids[i]).performClick();
            String[] t = tabs[i];
            // The label names the failing tab in the assertion message, and the count only has to
            // start the text.
            assertTrue(t[1], AppRun.waitFor(() -> find(a.getWindow().getDecorView(), t[1]) != null
                    && prefix(a.getWindow().getDecorView(), t[2]), 5000));
        }
    }

    @Test
    public void cancellingAnUnpaidOrderTakesItOffTheList() {
        String id = mUser.order(100101, 1, 0);
        SurceOrderActivity a = open("1");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "取消订单") != null, 5000));
        find(a.getWindow().getDecorView(), "取消订单").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "暂无订单信息") != null, 5000));
        // A cancelled unpaid order ends in orderStatus 4 on the backend.
        assertEquals(4, mUser.detail(id).get("orderStatus").getAsInt());
    }

    @Test
    public void cancellingAPaidOrderWithAReasonAsksForARefund() {
        String id = mUser.order(100101, 1, 1);
        SurceOrderActivity a = open("2");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "取消订单") != null, 5000));
        find(a.getWindow().getDecorView(), "取消订单").performClick();
        // A paid order's cancel opens a reason dialog rather than an AlertDialog, so the test
        // waits for it to show.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        // The result is not asserted, so if fewer than three boxes appear the index access below
        // fails instead.
        AppRun.waitFor(() -> checkBoxes(d.getWindow().getDecorView()).length > 2, 2000);
        // The third box, in depth-first order, is the reason the after-sale record is later
        // expected to carry.
        checkBoxes(d.getWindow().getDecorView())[2].performClick();
        d.findViewById(R.id.btn_sure).performClick();
        assertTrue(AppRun.waitFor(() -> mUser.detail(id).get("refundId").getAsLong() > 0, 5000));
        // The refund id is passed as the "orderId" parameter of the after-sale detail.
        String as = mUser.detail(id).get("refundId").getAsString();
        assertEquals("卖家缺货", com.meldatix.dlapp.Accounts.call("GET", "api/v1/shop/afterSale/detail", mUser.token, "orderId", as)
                .getAsJsonObject("data").get("reason").getAsString());
    }

    @Test
    public void remindingDeliveryOfAPaidOrder() {
        mUser.order(100101, 1, 1);
        SurceOrderActivity a = open("2");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "提醒发货") != null, 5000));
        find(a.getWindow().getDecorView(), "提醒发货").performClick();
        assertTrue(AppRun.waitFor(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        String id = mUser.order(100101, 1, 2);
        SurceOrderActivity a = open("3");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "确认收货") != null, 5000));
        find(a.getWindow().getDecorView(), "确认收货").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming receipt gives orderStatus 3 and takes the order off the shipped tab.
        assertTrue(AppRun.waitFor(() -> mUser.detail(id).get("orderStatus").getAsInt() == 3
                && find(a.getWindow().getDecorView(), "暂无订单信息") != null, 5000));
    }

    @Test
    public void confirmingReceiptOnTheDetailShowsTheOrderCompleted() {
        mUser.order(100101, 1, 2);
        SurceOrderActivity a = open("3");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "确认收货") != null, 5000));
        // The detail is opened only after the row's confirm button shows, which means the list has
        // loaded.
        OrderDetailActivity d = openFirstOrder(a);
        View root = d.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> find(root, "已发货") != null && find(root, "确认收货") != null, 5000));
        // tv_left is the detail's confirm button while the order is shipped.
        tap(d.findViewById(R.id.tv_left));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the detail updates itself to completed and offers commenting.
        assertTrue(AppRun.waitFor(() -> find(root, "已完成") != null && find(root, "评论晒单") != null, 5000));
    }

    @Test
    public void payingAnUnpaidOrderFromTheListWithTheBalance() {
        String mobile = mUser.mobile;
        String id = mUser.order(100101, 1, 0);
        // The pay password can only be set after an SMS code of type 3 is sent and verified, so
        // the three calls must run in this order.
        com.meldatix.dlapp.Accounts.call("POST", "api/v1/sms/sendCode", mUser.token, "mobile", mobile, "type", "3");
        com.meldatix.dlapp.Accounts.call("POST", "api/v1/sms/verify", mUser.token, "mobile", mobile, "type", "3", "code",
                AppRun.server().store().lastSmsCode(mobile));
        com.meldatix.dlapp.Accounts.call("POST", "api/v1/user/payPassword/update", mUser.token, "password", "135790");
        // The balance is added before the user detail is fetched, so the cached copy already holds
        // it.
        AppRun.server().store().addBalance(mobile, 200);
        // the user detail as the app caches it after login (the pay dialog reads the balance from it)
        com.meldatix.dlapp.acache.ACache.get(application()).put("userinfor",
                com.meldatix.dlapp.Accounts.call("GET", "api/v1/user/detail", mUser.token).toString());
        SurceOrderActivity a = open("1");
        // The row's pay button showing means the list has loaded.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.tv_right) != null && a.findViewById(R.id.tv_right).isShown(), 5000));
        ((android.widget.TextView) ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.order_list_lv)).getChildAt(0)
                .findViewById(R.id.tv_right)).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Selects paying from the balance; tap lets the looper run between the two clicks.
        tap(pay.findViewById(R.id.iv_money_select));
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Each keypad key is found by a tag equal to its digit, and the digits are entered in
        // order.
        for (char c : "135790".toCharArray()) pwd.getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
        // A balance payment moves the order to orderStatus 1.
        assertTrue(AppRun.waitFor(() -> mUser.detail(id).get("orderStatus").getAsInt() == 1, 5000));
    }

    @Test
    public void buyingAgainOpensTheGoodsDetail() {
        mUser.order(100201, 1, 3);
        SurceOrderActivity a = open("4");
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "再次购买") != null, 5000));
        find(a.getWindow().getDecorView(), "再次购买").performClick();
        android.app.Activity g = AppRun.next(a);
        // The class is compared by name, so the test needs no import of that activity.
        assertEquals("com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity", g.getClass().getName());
        assertTrue(AppRun.waitFor(() -> find(g.getWindow().getDecorView(), "手撕牛肉干 200g") != null, 5000));
    }

    @Test
    public void logisticsOfAShippedOrderShowTheCouriersTrace() {
        String id = mUser.order(100101, 1, 2);
        SurceOrderActivity a = open("3");
        // The wait for the row's button also means the list has loaded.
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "查看物流") != null, 5000));
        find(a.getWindow().getDecorView(), "查看物流").performClick();
        // kuaidi100 is reached through the JVM's http proxy setting, pointed at its replacement
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(AppRun.server().port()));
        try {
            LogisticsActivity l = AppRun.next(a);
            // The trace carries the carrier code and tracking number that ShopOrders gave the
            // order when shipping it.
            assertTrue(AppRun.waitFor(() -> find(l.getWindow().getDecorView(), "【shunfeng】已揽收，运单号 SF" + id) != null, 5000));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void orderDetailShowsStateAmountsGoodsAndCopiesNumbers() {
        String id = mUser.order(100102, 2, 2);
        SurceOrderActivity a = open("3");
        // The spec text on the list row means the orders have loaded.
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "规格:1500g") != null, 5000));
        OrderDetailActivity d = openFirstOrder(a);
        View root = d.getWindow().getDecorView();
        // The shown amount is two-decimal currency, so a totalAmount of 59.8 is looked for as
        // "¥59.80".
        String amount = String.format("¥%.2f", mUser.detail(id).get("totalAmount").getAsDouble());
        assertTrue(AppRun.waitFor(() -> find(root, "已发货") != null && find(root, "x2") != null
                && find(root, "规格:1500g") != null && find(root, amount) != null && find(root, "快递单号：SF" + id) != null, 5000));
        assertEquals("收货地址：幸福路1号", ((TextView) d.findViewById(R.id.user_address)).getText().toString());
        android.content.ClipboardManager cm = (android.content.ClipboardManager) d.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // tv_order copies the order number and tv_copy copies the tracking number, each read back
        // from the clipboard.
        tap(d.findViewById(R.id.tv_order));
        assertEquals(mUser.detail(id).get("orderNo").getAsString(), cm.getText().toString());
        tap(d.findViewById(R.id.tv_copy));
        assertEquals("SF" + id, cm.getText().toString());
        tap(d.findViewById(R.id.back));
        assertTrue(d.isFinishing());
    }

    /**
     * The first lv_goods in the activity's tree belongs to the top order, and clicking its first
     * goods item opens that order's detail.
     */
    private static OrderDetailActivity openFirstOrder(SurceOrderActivity a) {
        android.widget.ListView goods = (android.widget.ListView) a.findViewById(R.id.lv_goods);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        return AppRun.next(a);
    }

    /**
     * The application context is what ACache is keyed on when the test seeds the cached user
     * detail.
     */
    private static android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** A user's tap: the click, then the looper runs on (ButterKnife lets one click through per frame). */
    public static void tap(View v) {
        v.performClick();
        AppRun.pass(50);
    }

    /** The first shown TextView whose text is the given one. */
    public static TextView find(View v, String text) {
        // isShown also checks the ancestors, so a hidden branch is skipped whole and text on an
        // inactive page never matches.
        if (!v.isShown()) return null;
        // The whole text must be equal. Buttons and check boxes are TextViews too, so they match,
        // and their children are not searched.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString()) ? (TextView) v : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static boolean prefix(View v, String text) {
        // Unlike find, this walks into hidden branches, but isShown on the TextView still rejects
        // text under a hidden ancestor.
        if (v instanceof TextView) return v.isShown() && ((TextView) v).getText().toString().startsWith(text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (prefix(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Collects check boxes depth-first in layout order, hidden ones included, and returns an empty
     * array if there are none.
     */
    public static CheckBox[] checkBoxes(View v) {
        java.util.List<CheckBox> out = new java.util.ArrayList<>();
        collect(v, out);
        return out.toArray(new CheckBox[0]);
    }

    private static void collect(View v, java.util.List<CheckBox> out) {
        // A CheckBox is not a ViewGroup, so the walk stops at each box.
        if (v instanceof CheckBox) out.add((CheckBox) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
