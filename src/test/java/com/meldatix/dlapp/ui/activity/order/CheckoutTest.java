/*
 * Runs checkout from MainActivity's cart tab through SupplyConfirmActivity to the pay dialog,
 * against the test server. Most tests start with user, which fills a Shopper's cart and gives it
 * an address. checkout then opens the confirmation screen, and order submits it and returns the
 * OrderPayDialog, keeping the screen in mConfirm. Outcomes are read back from the server: orders
 * through latest and orderState, and the balance through money. shown, started and shows search
 * what Robolectric recorded, and tap pauses after each click.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.dialog.GoodsOrderCouponsDialog;
import com.meldatix.dlapp.dialog.InputPassword;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.StartTest;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.improve.shop.shopCar.Shopper;
import com.meldatix.dlapp.ui.activity.me.AdrAddActivity;
import com.meldatix.dlapp.ui.activity.me.VerifyActivity;
import com.meldatix.dlapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.ui.activity.order.OrdersTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out the cart tab: order confirmation (SupplyConfirmActivity), the order, and its payment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Set by user or by the test itself; every server call and cart check uses its token and
     * mobile.
     */
    private Shopper mUser;
    /**
     * Only order sets it; tests that call checkout directly keep their own reference instead.
     */
    private SupplyConfirmActivity mConfirm;

    /** A new user with 2 x 手撕牛肉干 (39.90, postage 6) and 1 x 快充数据线 (19.90, postage 5) in the cart, and an address. */
    private void user() {
        // Goods 100201 twice and 100701 once, which makes the cart button read 结算(3); the address
        // is marked as the default.
        mUser = new Shopper().addToCart(100201, 2).addToCart(100701, 1);
        Accounts.call("POST", "api/v1/user/address/add", mUser.token, "name", "张三", "mobile", mUser.mobile, "detail", "幸福路1号", "defaultAddress", "1");
    }

    /** The cart tab's 结算 button, then the confirmation screen once it has the postage. */
    private static SupplyConfirmActivity checkout(String button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops screens the main activity asked for during setup, so started and AppRun.next later
        // see only the confirmation screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens asked for earlier
        }
        tap(main.findViewById(R.id.nav_item_cart));
        // The button text with the item count shows the cart has loaded before 结算 is tapped.
        assertTrue(AppRun.waitFor(() -> StartTest.texts(main).contains(button), 5000));
        tap(main.findViewById(R.id.tv_submit));
        assertTrue(AppRun.waitFor(() -> started(main) != null, 5000));
        return AppRun.next(main);
    }

    /** Checkout, then 提交订单: the pay dialog once the order is made. */
    private OrderPayDialog order() {
        SupplyConfirmActivity c = mConfirm = checkout("结算(3)");
        // Waits for the total, so the order is not submitted before prices and postage are in.
        assertTrue(AppRun.waitFor(() -> OrdersTest.prefix(c.getWindow().getDecorView(), "合计：¥"), 5000));
        tap(c.findViewById(R.id.tv_pay_order));
        assertTrue(AppRun.waitFor(() -> shown(OrderPayDialog.class) != null, 5000));
        return shown(OrderPayDialog.class);
    }

    @Test
    public void confirmationShowsItemsAddressPostageAndTheBestCoupon() {
        user();
        Accounts.call("POST", "api/v1/coupons/receive", mUser.token, "couponsId", "2");
        Accounts.call("POST", "api/v1/coupons/receive", mUser.token, "couponsId", "1");
        // The goods come to 99.70, which is over 99, so coupon 1 (满99减10) beats coupon 2 (满50减5)
        // by default. Each subtotal adds its shop's postage: 79.80 + 6 = 85.80 and 19.90 + 5 =
        // 24.90.
        SupplyConfirmActivity c = checkout("结算(3)");
        // 79.80 + 19.90 goods + 11.00 postage - the 10.00 coupon
        assertTrue(StartTest.texts(c).toString(), AppRun.waitFor(() -> shows(c, "合计：¥100.70 + 0.00抵") && shows(c, "满99减¥10") && shows(c, "可用2张")
                && shows(c, "共2件 小计：￥85.80(运费6.00)") && shows(c, "共1件 小计：￥24.90(运费5.00)"), 5000));
        assertTrue(shows(c, "手撕牛肉干 200g") && shows(c, "快充数据线 Type-C") && shows(c, "收货人：张三") && shows(c, mUser.mobile));
        // After the scroll, the first 立即使用 found belongs to the second coupon, which gives 110.70
        // - 5.00 = 105.70 and closes the dialog.
        tap(c.findViewById(R.id.tv_coupons_des));
        Dialog coupons = shown(GoodsOrderCouponsDialog.class);
        // the user scrolls to the second coupon
        ((ListView) coupons.findViewById(R.id.lv_coupons)).scrollListBy(400);
        AppRun.pass(50);
        tap(find(coupons.getWindow().getDecorView(), "立即使用"));
        assertFalse(coupons.isShowing());
        assertTrue(shows(c, "合计：¥105.70 + 0.00抵") && shows(c, "满50减¥5"));
    }

    @Test
    public void placingTheOrderRecordsItUnpaidWithAddressCouponAndNotes() {
        user();
        // Only coupon 2 (满50减5) is received, so the total is 110.70 - 5.00 = 105.70.
        Accounts.call("POST", "api/v1/coupons/receive", mUser.token, "couponsId", "2");
        SupplyConfirmActivity c = checkout("结算(3)");
        assertTrue(AppRun.waitFor(() -> shows(c, "合计：¥105.70 + 0.00抵"), 5000));
        ((EditText) c.findViewById(R.id.et_leave_message)).setText("请尽快发货");
        tap(c.findViewById(R.id.tv_pay_order));
        assertTrue(AppRun.waitFor(() -> shown(OrderPayDialog.class) != null, 5000));
        assertTrue(shows(shown(OrderPayDialog.class).getWindow().getDecorView(), "¥105.70 + 0.00 抵用积分"));
        // The order is already in the status 1 list once the pay dialog shows, before any payment
        // is made.
        JsonObject o = mUser.list("api/v1/shop/mgorder/list", "pageNum", "1", "pageSize", "20", "status", "1").get(0).getAsJsonObject();
        assertEquals(105.7, o.get("orderAmount").getAsDouble(), 0.001);
        assertEquals(mUser.list("api/v1/user/address/list").get(0).getAsJsonObject().get("id").getAsLong(), o.get("addressId").getAsLong());
        // The used coupon now appears under status 2 of the user's coupons, and its id is the one
        // stored on the order.
        assertEquals(mUser.list("api/v1/coupons/my/list", "status", "2").get(0).getAsJsonObject().get("id").getAsLong(), o.get("couponId").getAsLong());
        String notes = o.getAsJsonArray("goodsList").toString();
        assertTrue(notes, notes.contains("\"userNote\":\"请尽快发货\""));
        // Ordered items leave the cart.
        assertEquals(0, mUser.list("api/v1/shop/cart/list").size());
    }

    @Test
    public void payingWithTheBalanceNeedsTheRightPayPassword() {
        user();
        // A balance of 200 covers the 110.70 order, so the balance can pay it alone.
        payer(200);
        OrderPayDialog pay = order();
        // Selecting the balance makes it the only method, labelled 余额支付.
        tap(pay.findViewById(R.id.iv_money_select));
        assertTrue(shows(pay.getWindow().getDecorView(), "余额支付"));
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        // A wrong pay password is refused with a toast, and the order stays at status 0.
        password("246810");
        assertTrue(AppRun.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, orderState());
        // The right password pays: confirmation finishes, SurceOrderActivity opens with orderstaut
        // 2, and 110.70 leaves the balance.
        password("135790");
        Activity c = mConfirm;
        assertTrue(AppRun.waitFor(() -> c.isFinishing() && started(c) != null, 5000));
        Intent next = started(c);
        assertEquals(SurceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("orderstaut"));
        assertEquals(1, orderState());
        assertEquals(200 - 110.7, money(), 0.001);
    }

    @Test
    public void aBalanceTooSmallIsNotOfferedAlone() {
        user();
        // A balance of 100 is less than 110.70, so it is paired with a second method instead of
        // being offered alone.
        payer(100);
        OrderPayDialog pay = order();
        tap(pay.findViewById(R.id.iv_money_select));
        View v = pay.getWindow().getDecorView();
        // 100.00 from the balance, 10.70 left for Alipay or WeChat
        assertTrue(shows(v, "100.00") && shows(v, "10.70") && shows(v, "支付宝支付") && shows(v, "微信支付"));
        assertFalse(shows(v, "余额支付"));
    }

    @Test
    public void alipayAndWechatCannotReachTheirServicesSoTheOrderStaysUnpaid() {
        user();
        OrderPayDialog pay = order();
        Activity c = mConfirm;
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        // On failure, the app still opens SurceOrderActivity, with orderstaut 1 and the order left
        // unpaid.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("支付失败"), 30000));
        Intent next = started(c);
        assertEquals(SurceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderstaut"));
        assertEquals(0, orderState());

        // The first order emptied the cart, so it is filled again for a second order.
        mUser.addToCart(100201, 2).addToCart(100701, 1);
        pay = order();
        TextView wx = find(pay.getWindow().getDecorView(), "微信支付");
        ListView methods = pay.findViewById(R.id.listView);
        // performItemClick needs the row that is a direct child of the list, so the code climbs
        // from the 微信支付 label to that row; position 1 selects WeChat.
        View row = (View) wx.getParent();
        while (row.getParent() != methods) row = (View) row.getParent();
        methods.performItemClick(row, 1, 1);
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        // the app has its WeChat pay request (not installed here, so it goes nowhere)
        String tradeNo = "P" + latest().get("orderNo").getAsString();
        // The pay request counts as made once ACache's payOrderNo starts with P plus the order
        // number; String.valueOf keeps a missing value from throwing.
        assertTrue(AppRun.waitFor(() -> String.valueOf(ACache.get(mConfirm).getAsString("payOrderNo")).startsWith(tradeNo), 5000));
        // WeChat's answer after a payment it could not make, sent through the SDK's message channel as WeChat sends it
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_COMM;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = mConfirm.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        assertTrue(MMessageActV2.send(mConfirm.getApplicationContext(), args));
        // The intent that send started is taken from the shadow and used to build
        // WXPayEntryActivity.
        Intent answer = shadowOf(mConfirm).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The ERR_COMM answer makes the entry screen toast 支付失败 and finish, and the order stays at
        // status 0.
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orderState());
    }

    @Test
    public void closingThePayDialogLeavesTheOrderUnpaidAndReturnsToTheCart() {
        user();
        OrderPayDialog pay = order();
        Activity c = mConfirm;
        // Closing the dialog ends confirmation and returns to ShoppingCarActivity with nothing
        // paid.
        tap(pay.findViewById(R.id.iv_pay_dialog_close));
        assertFalse(pay.isShowing());
        assertTrue(c.isFinishing());
        ShoppingCarActivity cart = AppRun.next(c);
        assertFalse(cart.isFinishing());
        assertEquals(0, orderState());
    }

    @Test
    public void withoutAnAddressTheUserIsSentToAddOne() {
        // No address is added, so confirmation asks for one, and the alert's positive button opens
        // AdrAddActivity.
        mUser = new Shopper().addToCart(100201, 1);
        SupplyConfirmActivity c = checkout("结算(1)");
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(AdrAddActivity.class.getName(), started(c).getComponent().getClassName());
    }

    @Test
    public void goodsThatNeedARealNameSendTheUserToVerificationFirst() {
        mUser = new Shopper().addToCart(101001, 1);
        Accounts.call("POST", "api/v1/user/address/add", mUser.token, "name", "李四", "mobile", mUser.mobile, "detail", "幸福路2号", "defaultAddress", "1");
        // the face cream's shop sells it as imported goods for a while
        AppRun.server().store().needRealName(1010, true);
        // The flag is cleared in finally, so a failing assertion does not leave goods 1010 needing
        // a real name for later use of the store.
        try {
            SupplyConfirmActivity c = checkout("结算(1)");
            // Goods 101001 alone totals 79.00 with no coupon.
            assertTrue(AppRun.waitFor(() -> shows(c, "合计：¥79.00 + 0.00抵"), 5000));
            tap(c.findViewById(R.id.tv_pay_order));
            android.support.v7.app.AlertDialog d = shown(android.support.v7.app.AlertDialog.class);
            assertTrue(shows(d.getWindow().getDecorView(), "订单中包含进口产品，请前往实名认证设置。"));
            tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(VerifyActivity.class.getName(), started(c).getComponent().getClassName());
            // Nothing is ordered, so the status 1 list stays empty.
            assertEquals(0, mUser.list("api/v1/shop/mgorder/list", "pageNum", "1", "pageSize", "20", "status", "1").size());
        } finally {
            AppRun.server().store().needRealName(1010, false);
        }
    }

    /** Pay password 135790 and the balance, then a new login (which caches the user detail the pay dialog reads). */
    private void payer(double balance) {
        // A type 3 SMS code is requested and verified with the code the server stored, before the
        // pay password is set.
        Accounts.call("POST", "api/v1/sms/sendCode", mUser.token, "mobile", mUser.mobile, "type", "3");
        Accounts.call("POST", "api/v1/sms/verify", mUser.token, "mobile", mUser.mobile, "type", "3", "code", AppRun.server().store().lastSmsCode(mUser.mobile));
        Accounts.call("POST", "api/v1/user/payPassword/update", mUser.token, "password", "135790");
        AppRun.server().store().addBalance(mUser.mobile, balance);
        Accounts.login(mUser.mobile, Accounts.password(mUser.mobile));
    }

    private static void password(String digits) {
        Dialog d = shown(InputPassword.class);
        // Each digit key carries its digit as a tag, so typing takes one click per character.
        for (char ch : digits.toCharArray()) d.getWindow().getDecorView().findViewWithTag(String.valueOf(ch)).performClick();
    }

    private JsonObject latest() {
        // An empty status lists orders of any status, and the first entry is taken as the latest
        // order.
        return mUser.list("api/v1/shop/mgorder/list", "pageNum", "1", "pageSize", "20", "status", "").get(0).getAsJsonObject();
    }

    private int orderState() {
        return latest().get("orderStatus").getAsInt();
    }

    private double money() {
        return Accounts.call("GET", "api/v1/user/detail", mUser.token).getAsJsonObject("data").getAsJsonObject("userInfo").get("money").getAsDouble();
    }

    /** The last shown dialog of the class that is still showing (the home's goods popup may show too). */
    private static <D extends Dialog> D shown(Class<D> cls) {
        D out = null;
        // Keeps the last match in show order, so the newest showing dialog of the class wins;
        // returns null if none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) out = cls.cast(d);
        return out;
    }

    /** The screen of the app that the activity asked for last (permission requests are dropped), or null. */
    private static Intent started(Activity a) {
        Intent i;
        while ((i = shadowOf(a).peekNextStartedActivity()) != null && i.getComponent() == null) shadowOf(a).getNextStartedActivity();
        return i;
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static void tap(View v) {
        // Every tap is followed by the same 600 pause that the other tests put between clicks.
        v.performClick();
        AppRun.pass(600);
    }
}
