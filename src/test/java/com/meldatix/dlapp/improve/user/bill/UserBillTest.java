/*
 * Checks that the bill screen lists rows from the backend. A logged-in user checks in through the
 * API, then UserBillActivity must show both the "签到奖励" and "积分提醒" texts within 5000 ms.
 */
package com.meldatix.dlapp.improve.user.bill;

import android.view.View;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserBillTest {

    @Test
    public void theMonthsRowsComeFromTheBackend() {
        AppRun.server();
        Accounts.loggedInUser();
        Accounts.call("POST", "api/v1/user/sign/checkIn", SharedPreferenceUtil.getAccessToken());
        UserBillActivity bill = Robolectric.buildActivity(UserBillActivity.class).setup().get();
        View decor = bill.getWindow().getDecorView();
        // Each poll measures and lays out the decor at 320 by 2000. Without a layout pass the list
        // creates no rows, and texts() would find nothing.
        assertTrue(AppRun.waitFor(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 320, 2000);
            return texts(bill).contains("签到奖励") && texts(bill).contains("积分提醒");
        }, 5000));
    }
}
