/*
 * Checks that signing in gives its reward only once a day. integral() reads the user's integral
 * from the backend, independent of the screen. A first UserSignActivity is tapped and must turn to
 * "已签到" and add 1. A second one opened the same day must already read "已签到"; tapping it must show
 * the refusal toast and leave the integral unchanged.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSignTest {

    /**
     * Reads data.userInfo.integral with the saved access token.
     */
    private static double integral() {
        return Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("integral").getAsDouble();
    }

    @Test
    public void signingGivesTheRewardOnceADay() {
        AppRun.server();
        Accounts.loggedInUser();
        double before = integral();
        UserSignActivity first = Robolectric.buildActivity(UserSignActivity.class).setup().get();
        TextView sign = first.findViewById(R.id.tv_sign);
        // The label comes from the backend's sign list, so the test waits for the unsigned text
        // before tapping.
        assertTrue(AppRun.waitFor(() -> "签到领抵用积分".equals(sign.getText().toString()), 5000));
        sign.performClick();
        assertTrue(AppRun.waitFor(() -> "已签到".equals(sign.getText().toString()), 5000));
        // Doubles are compared within 0.001.
        assertEquals(before + 1, integral(), 0.001);

        // opened again the same day: the backend's list marks today, and a second tap gives nothing
        UserSignActivity again = Robolectric.buildActivity(UserSignActivity.class).setup().get();
        TextView sign2 = again.findViewById(R.id.tv_sign);
        assertTrue(AppRun.waitFor(() -> "已签到".equals(sign2.getText().toString()), 5000));
        sign2.performClick();
        // The toast is read right after the click with no wait, so it must be shown during the
        // click itself.
        assertEquals("您今天已经签过了，请明天继续哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, integral(), 0.001);
    }
}
