/*
 * Checks the token interceptor through a real request: saving a nickname from
 * UsernameUpdateActivity. With the user's tokens expired in the store, the save must succeed and a
 * different access token must be saved. After the password is reset elsewhere, the refresh fails:
 * the saved token is cleared and no success toast appears.
 */
package com.meldatix.dlapp.network.interceptor;

import android.widget.EditText;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.me.UsernameUpdateActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        AppRun.waitFor(() -> true, 0);
    }

    private static void saveNickname(String name) {
        // Builds the edit screen, types the name and taps the header's right text, which sends the
        // update.
        UsernameUpdateActivity edit = Robolectric.buildActivity(UsernameUpdateActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.username_update)).setText(name);
        edit.findViewById(R.id.common_head_right_txt).performClick();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallGoesThrough() {
        String mobile = Accounts.loggedInUser(), token = SharedPreferenceUtil.getAccessToken();
        // Expires the user's tokens in the store, so the next call must go through a refresh.
        AppRun.server().store().expireTokens(mobile);
        // Appending the mobile from index 7 gives each user a different nickname.
        saveNickname("阿强" + mobile.substring(7));
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("用户名修改成功"), 5000));
        // A different saved token shows that the refresh stored a new one.
        assertNotEquals(token, SharedPreferenceUtil.getAccessToken());
        assertTrue(SharedPreferenceUtil.hasAccessToken());
    }

    @Test
    public void failedRefreshLogsTheUserOut() {
        String mobile = Accounts.loggedInUser();
        // the password is reset on another device: the server drops the user's tokens
        Accounts.call("POST", "api/v1/sms/sendCode", null, "mobile", mobile, "type", "2");
        Accounts.call("POST", "api/v1/sms/verify", null, "mobile", mobile, "type", "2", "code", AppRun.server().store().lastSmsCode(mobile));
        Accounts.call("POST", "api/v1/user/password/reset", null, "mobile", mobile, "password", "elsewhere1");
        saveNickname("阿伟" + mobile.substring(7));
        assertTrue(AppRun.waitFor(() -> !SharedPreferenceUtil.hasAccessToken(), 5000));
        // The failed refresh must not let the update through.
        assertFalse(ShadowToast.showedToast("用户名修改成功"));
    }
}
