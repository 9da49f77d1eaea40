/*
 * Exercises the login screen against the test server. The tests cover registering with a captcha
 * and an SMS code, logging in with a password, and a third-party login that must fail. Each test
 * starts from a fresh LoginActivity built in openLogin. Each judges the outcome by toasts, by the
 * access token in SharedPreferenceUtil and by the "userinfor" entry the app caches in ACache.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.app.Dialog;
import android.widget.EditText;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.StartTest;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        AppRun.waitFor(() -> true, 0);
    }

    private LoginActivity mLogin;

    @Before
    public void openLogin() {
        // Called for its effect only, before the activity is built.
        AppRun.server();
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String userinfor() {
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString("userinfor");
    }

    @Test
    public void registerWithCaptchaAndSmsCodeThenLogsIn() {
        // The referrer is already registered, so typing it as the new username must be refused.
        String referrer = Accounts.register(Accounts.newMobile(), null), mobile = Accounts.newMobile();
        mLogin.findViewById(R.id.tv_register).performClick();
        RegisterActivity reg = AppRun.next(mLogin);
        type(reg, R.id.username, referrer);
        reg.findViewById(R.id.btn_getcode).performClick();
        // The code request goes through a captcha first, which Accounts.passCaptcha answers.
        Accounts.passCaptcha();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("该手机号已注册, 请登录"), 5000));

        type(reg, R.id.username, mobile);
        type(reg, R.id.et_invite_code, referrer);
        reg.findViewById(R.id.btn_getcode).performClick();
        Accounts.passCaptcha();
        // Waits until the store has recorded an SMS code for the new mobile; the code is read from
        // there, as a user would read the message.
        assertTrue(AppRun.waitFor(() -> AppRun.server().store().lastSmsCode(mobile) != null, 5000));
        String code = AppRun.server().store().lastSmsCode(mobile);
        // Builds a wrong code of the same length by rotating the first digit to the end and adding
        // one to it modulo 10. For example, "4821" becomes "821" + "5" = "8215". For an all-digit
        // code the result can never equal the original, because that would need the first digit to
        // equal itself plus one.
        type(reg, R.id.et_checkcode, code.substring(1) + (char) ('0' + (code.charAt(0) - '0' + 1) % 10));
        reg.findViewById(R.id.register).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("验证码错误"), 5000));

        type(reg, R.id.et_checkcode, code);
        // The dialog shown before this tap is kept so that the wait can tell when registering has
        // opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        reg.findViewById(R.id.register).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        // Gives the flow after registering time to fetch and cache the user before the check.
        AppRun.pass(3000);
        assertTrue(AppRun.waitFor(() -> userinfor() != null && userinfor().contains(mobile), 5000));
        assertTrue(SharedPreferenceUtil.hasAccessToken());
        // Registering with an invite code must leave modifySpreader at 0 in the cached user
        // record.
        assertTrue(userinfor().contains("\"modifySpreader\":0"));
    }

    @Test
    public void loginWithPasswordStoresTokenAndUser() {
        String mobile = Accounts.register(Accounts.newMobile(), null);
        // A freshly made number that was never registered must get the not-registered toast.
        type(mLogin, R.id.username, Accounts.newMobile());
        mLogin.findViewById(R.id.button).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("该手机号暂未注册,请前往注册"), 5000));
        type(mLogin, R.id.username, mobile);
        type(mLogin, R.id.password, "wrong-" + Accounts.password(mobile));
        mLogin.findViewById(R.id.button).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 5000));
        // A rejected password must not leave any token stored.
        assertFalse(SharedPreferenceUtil.hasAccessToken());

        type(mLogin, R.id.password, Accounts.password(mobile));
        mLogin.findViewById(R.id.button).performClick();
        assertTrue(AppRun.waitFor(() -> userinfor() != null && userinfor().contains(mobile), 5000));
        assertTrue(SharedPreferenceUtil.hasAccessToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting the nav bar event switches MainActivity's page without a tap.
        EventBus.getDefault().post(new MainNavBarEvent(3));
        // The expected nickname is 用户 followed by the mobile from index 7 on; for an 11-digit
        // number such as 13800138000 that is "8000".
        String nick = "用户" + mobile.substring(7);
        assertTrue(AppRun.waitFor(() -> StartTest.texts(main).contains(nick), 5000));
    }

    @Test
    public void alipayLoginFailsWithoutItsService() {
        // Nobody logs in here, so whatever token is stored before the tap must still be there
        // after it fails.
        String token = SharedPreferenceUtil.getAccessToken();
        mLogin.findViewById(R.id.tv_zhifubao).performClick();
        // Waits up to twenty seconds for the 授权失败 toast.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("授权失败"), 20000));
        org.junit.Assert.assertEquals(token, SharedPreferenceUtil.getAccessToken());
    }
}
