/*
 * Checks the fans screen after one referral. A friend registers with the logged-in user's mobile,
 * logs in through the password grant and applies for a local shop, and the store approves it.
 * UserFansActivity must then list the friend and show direct 1, total 1, shop 0 and local 1. Its
 * join button must open ShareActivity.
 */
package com.meldatix.dlapp.improve.user.fans;

import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFansTest {

    @Test
    public void aFriendWhoRegisteredWithMyMobileIsCountedAndListed() {
        AppRun.server();
        String me = Accounts.loggedInUser();
        // The second argument of register is the referring mobile, which makes the friend a direct
        // fan of the user.
        String friend = Accounts.register(Accounts.newMobile(), me);
        // the friend's local shop application passes
        String friendToken = "Bearer " + Accounts.call("POST", "api/v1/auth/login", null, "username", friend, "password",
                Accounts.password(friend), "grant_type", "password").getAsJsonObject("data").get("accessToken").getAsString();
        // The shop application is sent with the friend's own bearer token, so it belongs to the
        // friend and not to the logged-in user.
        Accounts.call("POST", "api/v1/merchant/local/apply", friendToken, "shopName", "好友小店");
        AppRun.server().store().reviewMerchant(friend, false, 1, "通过");
        UserFansActivity fans = Robolectric.buildActivity(UserFansActivity.class).setup().get();
        View decor = fans.getWindow().getDecorView();
        // Counts are filled after the screen's requests return. The wait ends only when the
        // friend's row is laid out and the total count is non-empty, so the equality checks below
        // read final values.
        assertTrue(AppRun.waitFor(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 320, 2000);
            return texts(fans).contains("用户" + friend.substring(7))
                    && ((TextView) fans.findViewById(R.id.tv_fans_total_count)).getText().length() > 0;
        }, 5000));
        assertEquals("1", ((TextView) fans.findViewById(R.id.tv_fans_directly_count)).getText().toString());
        assertEquals("1", ((TextView) fans.findViewById(R.id.tv_fans_total_count)).getText().toString());
        assertEquals("0", ((TextView) fans.findViewById(R.id.tv_fans_shop_count)).getText().toString());
        // The approved local shop is counted under local, while the shop count stays at 0.
        assertEquals("1", ((TextView) fans.findViewById(R.id.tv_fans_local_count)).getText().toString());
        fans.findViewById(R.id.dialog_follower_join).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
    }
}
