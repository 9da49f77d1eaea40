/*
 * Drives the account-security screens for a logged-in user. These cover resetting the login
 * password with an SMS code, changing it with the old one, and setting and changing the pay
 * password. Success is checked against the server by logging in through the API, or by paying an
 * order from the balance with the new pay password. smsStep is the shared path through any
 * code-request screen: it taps the button, passes the captcha, types the newly sent code and
 * returns the activity the next tap starts.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        AppRun.waitFor(() -> true, 0);
    }

    private String mMobile;

    @Before
    public void loggedIn() {
        // Every test runs as this freshly logged-in user; its mobile is kept for SMS lookups and
        // password checks.
        mMobile = Accounts.loggedInUser();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Accounts.call fails with an AssertionError when the server refuses, and this turns that into
     * false, so a test can assert that a password no longer works.
     */
    static boolean canLogin(String mobile, String password) {
        try {
            Accounts.call("POST", "api/v1/auth/login", null, "username", mobile, "password", password, "grant_type", "password");
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps the get-code button, passes the captcha, types the SMS code sent to the mobile and goes on. */
    static <T extends Activity> T smsStep(Activity a, int getCode, String mobile, int codeField, int next) {
        // The code held before the tap is recorded, so the wait below accepts only a newly sent
        // code and never one left over from an earlier step.
        String before = AppRun.server().store().lastSmsCode(mobile);
        a.findViewById(getCode).performClick();
        Accounts.passCaptcha();
        assertTrue(AppRun.waitFor(() -> AppRun.server().store().lastSmsCode(mobile) != null
                && !AppRun.server().store().lastSmsCode(mobile).equals(before), 5000));
        type(a, codeField, AppRun.server().store().lastSmsCode(mobile));
        a.findViewById(next).performClick();
        // Polls until the next tap has started an activity, since that only happens after the
        // server accepts the code.
        assertTrue(AppRun.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null, 5000));
        // The returned type is whatever the caller expects, so a caller that names the wrong
        // activity fails only at its cast.
        return AppRun.next(a);
    }

    @Test
    public void forgotPasswordSetsANewOneWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, mMobile);
        login.findViewById(R.id.forget_pwd).performClick();
        PwdForgetActivity forget = AppRun.next(login);
        LoginPwdUpdateActivity update = smsStep(forget, R.id.forget_login_pwd_code, mMobile, R.id.forget_login_pwd_et, R.id.forget_login_pwd_next);
        type(update, R.id.login_pwd, "newpass1");
        type(update, R.id.login_repwd, "newpass1");
        update.findViewById(R.id.login_pwd_done).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("修改成功"), 5000));
        // The new password must log in and the original one must no longer work.
        assertTrue(canLogin(mMobile, "newpass1"));
        assertFalse(canLogin(mMobile, Accounts.password(mMobile)));
    }

    @Test
    public void changeLoginPasswordWithTheOldOne() {
        AccountServiceActivity service = Robolectric.buildActivity(AccountServiceActivity.class).setup().get();
        service.findViewById(R.id.acc_sec_reset_login_pwd).performClick();
        PasswordReminderActivity reminder = AppRun.next(service);
        reminder.findViewById(R.id.reminder_done).performClick();
        LoginPwdUpdateActivity update = AppRun.next(reminder);
        type(update, R.id.login_pwd, "changed1");
        type(update, R.id.login_repwd, "changed1");
        update.findViewById(R.id.login_pwd_done).performClick();
        // Saving asks for the current password in a MaterialDialog; typing it in and confirming
        // lets the change go through.
        MaterialDialog old = (MaterialDialog) ShadowDialog.getLatestDialog();
        old.getInputEditText().setText(Accounts.password(mMobile));
        old.getActionButton(DialogAction.POSITIVE).performClick();
        // The update screen closes once the server accepts the change.
        assertTrue(AppRun.waitFor(() -> update.isFinishing(), 5000));
        assertTrue(canLogin(mMobile, "changed1"));
    }

    @Test
    public void payPasswordSetTwiceAlikeIsTheOneBalancePaymentTakes() {
        AccountServiceActivity service = Robolectric.buildActivity(AccountServiceActivity.class).setup().get();
        service.findViewById(R.id.acc_sec_reset_pay_pwd).performClick();
        PwdForgetActivity forget = AppRun.next(service);
        PayCodeModifyActivity pay = smsStep(forget, R.id.forget_login_pwd_code, mMobile, R.id.forget_login_pwd_et, R.id.forget_login_pwd_next);
        type(pay, R.id.pay_code_input, "123456");
        // Typing the same field again gives the second entry. Because it differs from the first,
        // the mismatch error must show.
        type(pay, R.id.pay_code_input, "654321");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_code_error).getVisibility());
        // A third entry equal to the first passes the check, so the pay password becomes 123456.
        type(pay, R.id.pay_code_input, "123456");
        pay.findViewById(R.id.pay_code_done).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("支付密码修改成功"), 5000));

        // A balance of 100 and a pay-code order of 10 give a payment that only the pay password
        // can authorise.
        AppRun.server().store().addBalance(mMobile, 100);
        String auth = SharedPreferenceUtil.getAccessToken();
        String order = Accounts.call("POST", "api/v1/local/payCode/order", auth, "code", "LDDPAY1", "payAmount", "10")
                .getAsJsonObject("data").get("orderId").getAsString();
        // No assertion follows: as canLogin shows, Accounts.call fails on a refused call, so this
        // line passes only if 123456 pays the order.
        Accounts.call("POST", "api/v1/pay/balance", auth, "tid", order, "payPassword", "123456");
    }

    /** As PasswordReminderActivity opens it for one who remembers it: the current pay password first, then the new one twice. */
    @Test
    public void payPasswordChangeAsksForTheCurrentOne() {
        String auth = SharedPreferenceUtil.getAccessToken();
        // Sends and verifies an SMS code of type "3" and then sets the pay password to 123456
        // through the API, so the screens start from a known pay password.
        Accounts.call("POST", "api/v1/sms/sendCode", auth, "mobile", mMobile, "type", "3");
        Accounts.call("POST", "api/v1/sms/verify", auth, "mobile", mMobile, "type", "3", "code", AppRun.server().store().lastSmsCode(mMobile));
        Accounts.call("POST", "api/v1/user/payPassword/update", auth, "password", "123456");
        // The wrong current password is tried first. ShadowToast.showedToast keeps reporting a
        // toast once it has been shown, so after a success the check could no longer show a
        // failure.
        for (String current : new String[]{"000000", "123456"}) {
            PasswordReminderActivity reminder = Robolectric.buildActivity(PasswordReminderActivity.class,
                    new android.content.Intent().putExtra("TYPE", 3)).setup().get();
            reminder.findViewById(R.id.reminder_done).performClick();
            PayCodeModifyActivity pay = AppRun.next(reminder);
            type(pay, R.id.pay_code_input, current);
            type(pay, R.id.pay_code_input, "654321");
            type(pay, R.id.pay_code_input, "654321");
            pay.findViewById(R.id.pay_code_done).performClick();
            // Only the correct current password may bring the success toast within three seconds;
            // for "000000" the wait must run out and return false.
            assertEquals(current.equals("123456"), AppRun.waitFor(() -> ShadowToast.showedToast("支付密码修改成功"), 3000));
        }
        AppRun.server().store().addBalance(mMobile, 100);
        String order = Accounts.call("POST", "api/v1/local/payCode/order", auth, "code", "LDDPAY1", "payAmount", "10")
                .getAsJsonObject("data").get("orderId").getAsString();
        // Paying with 654321 proves that the change made with the correct current password took
        // effect.
        Accounts.call("POST", "api/v1/pay/balance", auth, "tid", order, "payPassword", "654321");
    }
}
