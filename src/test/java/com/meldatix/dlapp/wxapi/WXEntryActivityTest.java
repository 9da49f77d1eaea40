/*
 * Tests the WeChat login entry by building WXEntryActivity with a SendAuth response bundle as its
 * extras, as WeChat starts it. A new WeChat code leads to a bind screen where a mobile number is
 * verified by SMS, after which the user detail is cached and a token stored. Entering again with
 * the same code must go straight to MainActivity with a different token. The teardown gives the
 * click debounce time to re-enable before the next test.
 */
package com.meldatix.dlapp.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        AppRun.waitFor(() -> true, 0);
    }


    /** WXEntryActivity as WeChat starts it: the auth response's bundle as the intent's extras. */
    private static WXEntryActivity enter(String code) {
        // errCode 0 is the SDK's success code, so the activity takes the response as a granted
        // authorization.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_login";
        Bundle b = new Bundle();
        // toBundle writes the response under the SDK's own keys, which the activity reads back
        // from its intent.
        resp.toBundle(b);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup().get();
    }

    @Test
    public void newWechatUserBindsMobileThenKnownUserLogsInDirectly() {
        // Both values come from fresh mobiles, so neither the WeChat code nor the number is known
        // to the server yet.
        String wxCode = "wx" + Accounts.newMobile(), mobile = Accounts.newMobile();
        AppRun.server();
        WXEntryActivity entry = enter(wxCode);
        // The activity starts the next screen only after its exchange with the server, hence the
        // wait; peeking leaves the intent in place for AppRun.next.
        assertTrue(AppRun.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null, 5000));
        AppRun.next(entry);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_phone_num)).setText(mobile);
        bind.findViewById(R.id.btn_get_code).performClick();
        // The captcha is passed after the get-code click, and only then does the server store the
        // SMS code.
        Accounts.passCaptcha();
        assertTrue(AppRun.waitFor(() -> AppRun.server().store().lastSmsCode(mobile) != null, 5000));
        ((EditText) bind.findViewById(R.id.et_code)).setText(AppRun.server().store().lastSmsCode(mobile));
        bind.findViewById(R.id.btn_sure).performClick();
        // A cached user detail holding the bound mobile means the login finished.
        assertTrue(AppRun.waitFor(() -> {
            String u = ACache.get(RuntimeEnvironment.getApplication()).getAsString("userinfor");
            return u != null && u.contains(mobile);
        }, 5000));
        // The token is kept so the second login can be shown to issue a new one.
        String token = SharedPreferenceUtil.getAccessToken();
        assertTrue(SharedPreferenceUtil.hasAccessToken());

        WXEntryActivity again = enter(wxCode);
        assertTrue(AppRun.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, 5000));
        // A known WeChat code skips binding and opens MainActivity directly.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferenceUtil.hasAccessToken());
        assertNotEquals(token, SharedPreferenceUtil.getAccessToken());
    }
}
