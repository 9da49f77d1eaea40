/*
 * Robolectric tests of buying a local service and paying for it. Local.payer sets a pay password
 * and a balance of 200, and Local.service opens the service detail. buy opens the pay dialog, and
 * password types digits on the password dialog. The outcome is checked through the orders and
 * balance the backend reports.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.InputPassword;
import com.meldatix.dlapp.dialog.OrderPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalServerDetailTest {

    @Test
    public void orderingTwoAndPayingWithTheBalanceListsTheOrder() {
        String auth = Local.payer("135790", 200);
        LocalServerDetailActivity detail = Local.service("老街牛肉面", "双人牛肉面套餐");
        // One tap on add makes the quantity 2: 39.90 and 5.00, each doubled, give 79.80 and 10.00.
        detail.findViewById(R.id.local_detial_add).performClick();
        assertTrue(Local.texts(detail).contains("￥79.80-10.00"));
        Dialog pay = buy(detail);
        // Chooses the balance as the way to pay.
        tap(pay.findViewById(R.id.iv_money_select));
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        password("135790");
        // the user has no 抵用 yet, so the balance pays it too, as the dialog counts it
        assertTrue(AppRun.waitFor(() -> Local.orders(auth, "0").size() == 1 && detail.isFinishing(), 5000));
        JsonObject order = Local.orders(auth, "0").get(0).getAsJsonObject();
        assertEquals(2, order.get("quantity").getAsInt());
        // The balance drops by the order total: 200 - 79.80 = 120.20.
        assertEquals(120.2, Accounts.call("GET", "api/v1/user/detail", auth).getAsJsonObject("data").getAsJsonObject("userInfo").get("money").getAsDouble(), 0.001);
        // The order list is the activity started as the detail screen finishes.
        LocalServerOrderActivity list = AppRun.next(detail);
        Local.await(list, () -> Local.texts(list).contains("双人牛肉面套餐") && Local.texts(list).contains("待使用") && Local.texts(list).contains("数量：2"));
    }

    @Test
    public void ordersLeftUnpaidThroughWeChatOrAWrongPasswordAreNotListed() {
        String auth = Local.payer("135790", 200);
        LocalServerDetailActivity detail = Local.service("老街牛肉面", "双人牛肉面套餐");
        // WeChat is not installed here: the payment is asked for and never made
        Dialog pay = buy(detail);
        // The other payment option is chosen and confirmed; the dialog is then dismissed with no
        // payment made.
        Local.tap(pay.getWindow().getDecorView(), "微信支付");
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        AppRun.pass(600);
        pay.dismiss();
        pay = buy(detail);
        tap(pay.findViewById(R.id.iv_money_select));
        tap(pay.findViewById(R.id.tv_pay_dialog_confirm));
        // A password other than the one set must be refused with a toast; afterwards no order is
        // listed and the balance stays at 200.
        password("246810");
        assertTrue(AppRun.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, Local.orders(auth, "").size());
        assertEquals(200, Accounts.call("GET", "api/v1/user/detail", auth).getAsJsonObject("data").getAsJsonObject("userInfo").get("money").getAsDouble(), 0.001);
    }

    /** Taps 立即购买 and returns the pay dialog once the order is made. */
    private static Dialog buy(LocalServerDetailActivity detail) {
        AppRun.pass(600);
        // The buy control creates the order, and only then does the pay dialog appear, so the wait
        // checks both its type and that it is showing.
        detail.findViewById(R.id.tv_count).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderPayDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    private static void password(String digits) {
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputPassword);
        View pwd = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each key of the password dialog is found by its tag, which is the digit as a string.
        for (char c : digits.toCharArray()) pwd.findViewWithTag(String.valueOf(c)).performClick();
    }

    private static void tap(View v) {
        v.performClick();
        AppRun.pass(50);
    }
}
