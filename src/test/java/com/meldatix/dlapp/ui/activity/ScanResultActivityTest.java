/*
 * Checks paying a merchant after a scan. @Before funds the logged-in user with 100 and the pay
 * password "135790", starts ScanResultActivity with the scanned code, and waits for the payee
 * text. keys() taps keypad views found by tag. One test pays 25.50, after which the balance is
 * 74.5 and shop 1 is credited. The other covers an empty amount and a wrong password, which leave
 * the balance at 100.
 */
package com.meldatix.dlapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.improve.redpackets.Wallet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a merchant after scanning its pay code: the payee from the backend, an amount on the keypad, the balance. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {
    private ScanResultActivity mPay;

    @Before
    public void scanned() {
        AppRun.server();
        Wallet.fund(Accounts.loggedInUser(), "135790", 100);
        // what ScanActivity starts for a merchant's pay code
        mPay = Robolectric.buildActivity(ScanResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("RESULT", "LDDCode#LDDPAY1")).setup().get();
        TextView payee = mPay.findViewById(R.id.scan_result);
        // The payee name comes from the backend, so key taps wait until it is shown.
        assertTrue(AppRun.waitFor(() -> "向老街牛肉面付款".equals(payee.getText().toString()), 5000));
    }

    private void keys(String keys) {
        // Each character is found as a view tag; "25.5" taps '2', '5', '.' and '5'. A character
        // with no such tag throws a NullPointerException.
        for (char c : keys.toCharArray()) mPay.getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
    }

    @Test
    public void paysTheMerchantFromTheBalance() {
        // The shop's total is read first, so the check is relative to what other tests paid it.
        double before = AppRun.server().store().paidToShop(1);
        keys("25.5");
        mPay.getWindow().getDecorView().findViewWithTag("确定").performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderPayDialog, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 25.5 is shown with two decimals, as "25.50".
        assertEquals("25.50", ((TextView) dialog.findViewById(R.id.tv_pay_money)).getText().toString());
        dialog.findViewById(R.id.tv_pay_dialog_confirm).performClick();
        // After confirm, the latest dialog is the password entry, which receives the pay password.
        Wallet.type(ShadowDialog.getLatestDialog(), "135790");
        // paid: the scan screens close, back to where the user scanned from
        assertTrue(AppRun.waitFor(() -> mPay.isFinishing(), 5000));
        assertEquals("支付成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 100 minus 25.5 leaves 74.5.
        assertEquals(74.5, Wallet.money(), 0.001);
        assertEquals(before + 25.5, AppRun.server().store().paidToShop(1), 0.001);
    }

    @Test
    public void emptyAmountOrWrongPasswordPaysNothing() {
        mPay.getWindow().getDecorView().findViewWithTag("确定").performClick();
        // An empty amount shows an alert with the "金额不能为空" message and no pay dialog.
        assertEquals("金额不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        keys("8");
        mPay.getWindow().getDecorView().findViewWithTag("确定").performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderPayDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_dialog_confirm).performClick();
        // A wrong password must show the "支付密码错误" toast and leave the balance at 100.
        Wallet.type(ShadowDialog.getLatestDialog(), "000000");
        assertTrue(AppRun.waitFor(() -> "支付密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(100, Wallet.money(), 0.001);
    }
}
