package com.meldatix.dlapp.improve.redpackets;

import android.app.Dialog;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the logged-in user's pay password and balance (set through the backend), and typing on the pay-password pad. */
public final class Wallet {
    private Wallet() {
    }

    /** Sets the pay password (SMS-verified), adds to the balance, and caches the user detail as the app does after login. */
    public static void fund(String mobile, String payPassword, double amount) {
        String auth = SharedPreferenceUtil.getAccessToken();
        Accounts.call("POST", "api/v1/sms/sendCode", auth, "mobile", mobile, "type", "3");
        Accounts.call("POST", "api/v1/sms/verify", auth, "mobile", mobile, "type", "3", "code", AppRun.server().store().lastSmsCode(mobile));
        Accounts.call("POST", "api/v1/user/payPassword/update", auth, "password", payPassword);
        AppRun.server().store().addBalance(mobile, amount);
        ACache.get(RuntimeEnvironment.getApplication()).put("userinfor", Accounts.call("GET", "api/v1/user/detail", auth).toString());
    }

    public static double money() {
        return Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken()).getAsJsonObject("data")
                .getAsJsonObject("userInfo").get("money").getAsDouble();
    }

    /** Types the digits on a pay-password dialog's keypad. */
    public static void type(Dialog pwd, String digits) {
        for (char c : digits.toCharArray()) pwd.getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
    }
}
