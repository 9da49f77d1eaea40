/*
 * Exercises the settings screen for a logged-in user. Each test starts from the SettingsActivity
 * built in openSettings and reaches one sub-screen through clicks and AppRun.next. Results are
 * checked in three places: toasts and dialogs, the user record cached in ACache under "userinfor",
 * and the server, either through logins or through screens built again. Text entry and the SMS
 * code steps use static helpers from AccountSecurityTest.
 */
package com.meldatix.dlapp.ui.activity.me;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.ui.activity.me.AccountSecurityTest.canLogin;
import static com.meldatix.dlapp.ui.activity.me.AccountSecurityTest.smsStep;
import static com.meldatix.dlapp.ui.activity.me.AccountSecurityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        AppRun.waitFor(() -> true, 0);
    }

    /**
     * Mobile of the user logged in for this test; its trailing digits are reused to build a
     * nickname and an ID number.
     */
    private String mMobile;
    private SettingsActivity mSettings;

    @Before
    public void openSettings() {
        // The user is logged in before the activity is built, so SettingsActivity opens in the
        // logged-in state.
        mMobile = Accounts.loggedInUser();
        mSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String userinfor() {
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString("userinfor");
    }

    /**
     * String.valueOf turns a missing message into "null" instead of throwing, so the equality
     * check simply fails.
     */
    private static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void changeBoundMobileWithCodesToOldAndNewNumber() {
        mSettings.findViewById(R.id.settings_info).performClick();
        ProfileActivity profile = AppRun.next(mSettings);
        profile.findViewById(R.id.info_bind_ll).performClick();
        UpdateUserActivity step1 = AppRun.next(profile);
        // Step one confirms the current number with a code, and step two takes the new number and
        // its own code; success lands on UpdateUser3Activity.
        UpdateUserStep2Activity step2 = smsStep(step1, R.id.mobile_stop_1_send, mMobile, R.id.mobile_stop_1_code, R.id.mobile_stop_1_next);
        String mobile = Accounts.newMobile();
        type(step2, R.id.mobile_stop_2_mobile, mobile);
        assertTrue(smsStep(step2, R.id.mobile_stop_2_send, mobile, R.id.mobile_stop_2_code, R.id.mobile_stop_2_next) instanceof UpdateUser3Activity);
        // After the change, the stored mobile is the new one, the password carries over to it, and
        // the old number no longer logs in.
        assertEquals(mobile, SharedPreferenceUtil.getMobile());
        assertTrue(canLogin(mobile, Accounts.password(mMobile)));
        assertFalse(canLogin(mMobile, Accounts.password(mMobile)));
    }

    @Test
    public void editNicknameRefusesAnEmptyOne() {
        mSettings.findViewById(R.id.settings_info).performClick();
        ProfileActivity profile = AppRun.next(mSettings);
        profile.findViewById(R.id.info_name_ll).performClick();
        UsernameUpdateActivity edit = AppRun.next(profile);
        // Spaces only: the expected toast shows they count as an empty name.
        type(edit, R.id.username_update, "  ");
        edit.findViewById(R.id.common_head_right_txt).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("用户名不得为空"), 5000));
        // substring(7) keeps the digits from index 7, which are the last four of an 11-digit
        // mobile, so each user gets a different name.
        String name = "小明" + mMobile.substring(7);
        type(edit, R.id.username_update, name);
        edit.findViewById(R.id.common_head_right_txt).performClick();
        assertTrue(AppRun.waitFor(() -> userinfor().contains(name), 5000));
        assertTrue(ShadowToast.showedToast("用户名修改成功"));
    }

    @Test
    public void realNameVerificationRefusesAMalformedIdNumber() {
        mSettings.findViewById(R.id.settings_certification).performClick();
        VerifyActivity verify = AppRun.next(mSettings);
        type(verify, R.id.verify_name, "张三");
        // Seventeen digits, one short of a full ID number, so an alert rejects it.
        type(verify, R.id.verify_id, "11010519900101123");
        verify.findViewById(R.id.verify_done).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && alertMessage().equals("身份证号码不正确"), 5000));
        // Fifteen fixed digits plus mobile.substring(9), which is two more digits for an 11-digit
        // mobile, make the 17 digits that the check character is computed over.
        String id = "110105199001010" + mMobile.substring(9);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // The weighted digit sum mod 11 indexes "10X98765432" for the 18th character; for example,
        // a remainder of 0 gives 1 and a remainder of 2 gives X.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        type(verify, R.id.verify_id, id + "10X98765432".charAt(sum % 11));
        verify.findViewById(R.id.verify_done).performClick();
        assertTrue(AppRun.waitFor(() -> userinfor().contains("张三"), 5000));
        // Rebuilt so the label is read from a freshly created screen after verification.
        mSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("已认证", ((android.widget.TextView) mSettings.findViewById(R.id.tv_verify)).getText().toString());
    }

    @Test
    public void bindReferrerOnlyOnce() {
        // A second user is registered, and the value returned is entered as the referrer.
        String referrer = Accounts.register(Accounts.newMobile(), null);
        mSettings.findViewById(R.id.settings_bind_phone).performClick();
        SpreaderOperateActivity bind = AppRun.next(mSettings);
        type(bind, R.id.recommend_tel, referrer);
        bind.findViewById(R.id.recommend_done).performClick();
        // Binding shows up as modifySpreader 0 in the cached info; the rebuilt settings screen
        // then answers a second tap with an alert instead of the form.
        assertTrue(AppRun.waitFor(() -> userinfor().contains("\"modifySpreader\":0"), 5000));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        mSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        mSettings.findViewById(R.id.settings_bind_phone).performClick();
        assertEquals("已经绑定过推荐人的暂时不能修改", alertMessage());
    }

    @Test
    public void profileMemberCentreAndAboutThenLogoutEndsTheSessionAndTheMeTabShowsLoggedOut() {
        mSettings.findViewById(R.id.settings_info).performClick();
        ProfileActivity profile = AppRun.next(mSettings);
        // A user without a nickname shows as 用户 plus the last four digits of an 11-digit mobile,
        // and the member centre appends the level LV0.
        assertEquals("用户" + mMobile.substring(7), ((android.widget.TextView) profile.findViewById(R.id.info_name)).getText().toString());
        profile.findViewById(R.id.info_level_ll).performClick();
        MemberCenterActivity member = AppRun.next(profile);
        assertEquals("用户" + mMobile.substring(7) + " LV0", ((android.widget.TextView) member.findViewById(R.id.member_center_name)).getText().toString());
        mSettings.findViewById(R.id.settings_about).performClick();
        AboutUsActivity about = AppRun.next(mSettings);
        // Compared against a fixed version label, so this check must follow the app's version.
        assertEquals("V1.3.14", ((android.widget.TextView) about.findViewById(R.id.about_version)).getText().toString());
        AppRun.pass(600);
        // Logout asks for confirmation; tv_sure in the dialog confirms it, after which no access
        // token remains.
        mSettings.findViewById(R.id.settings_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(SharedPreferenceUtil.hasAccessToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is switched to directly through the event; its logged-out view contains
        // ll_login.
        EventBus.getDefault().post(new MainNavBarEvent(3));
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.ll_login).isShown(), 5000));
    }
}
