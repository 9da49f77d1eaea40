/*
 * Checks that the income screen's two tabs show values from the backend. A friend's registration
 * gives the user a share red packet, which is opened through the API to learn its amount and
 * integral; a check-in then adds 1. The first fragment must show the packet's amount as points,
 * and the second must show integral plus 1, split into registration invite and other.
 */
package com.meldatix.dlapp.improve.user.income;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserIncomeTest {

    /**
     * Reads a TextView's text on a fragment's page.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAndTheirSourcesComeFromTheBackend() {
        AppRun.server();
        String me = Accounts.loggedInUser();
        String token = SharedPreferenceUtil.getAccessToken();
        // a friend registers with my mobile: I get a share red packet; I open it and sign in today
        Accounts.register(Accounts.newMobile(), me);
        // The first entry of the red list is taken as the share packet created by the friend's
        // registration.
        String redId = Accounts.call("GET", "api/v1/red/list", token).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject red = Accounts.call("POST", "api/v1/red/open/" + redId, token).getAsJsonObject("data");
        double money = red.get("openAmount").getAsDouble(), integral = red.get("openIntegral").getAsDouble();
        Accounts.call("POST", "api/v1/user/sign/checkIn", token);
        // what the other version's me tab (UserMainFragment:325) starts
        UserIncomeActivity income = Robolectric.buildActivity(UserIncomeActivity.class).setup().get();
        // Fragment 0 is the points page; its view exists once setup() has run.
        View points = income.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(AppRun.waitFor(() -> !text(points, R.id.tv_curr_money).isEmpty(), 5000));
        assertEquals(StringUtils.toDecimalString2(money), text(points, R.id.tv_curr_money));
        // The four texts are joined with spaces in the order label2, amount2, amount1, total.
        // amount1 must read 0.00, while amount2 and the total both equal the packet's amount,
        // formatted by StringUtils.toDecimalString2.
        assertEquals("分享红包 " + StringUtils.toDecimalString2(money) + " 0.00 " + StringUtils.toDecimalString2(money),
                text(points, R.id.tv_income_label2) + " " + text(points, R.id.tv_income_amount2) + " " + text(points, R.id.tv_income_amount1)
                        + " " + text(points, R.id.tv_total_income_amount));
        ((TabLayout) income.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The vouchers page is fragment 1, which is read only after tab 1 has been selected.
        View vouchers = income.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(AppRun.waitFor(() -> !text(vouchers, R.id.tv_curr_money).isEmpty(), 5000));
        // The packet's integral plus the check-in's 1. For example, an integral of 5 is expected
        // as toDecimalString2(6).
        assertEquals(StringUtils.toDecimalString2(integral + 1), text(vouchers, R.id.tv_curr_money));
        // The registration invite line carries the packet's integral, and "其他" carries the
        // check-in's 1.00.
        assertEquals("注册邀请 " + StringUtils.toDecimalString2(integral) + " 其他 1.00",
                text(vouchers, R.id.tv_income_label2) + " " + text(vouchers, R.id.tv_income_amount2) + " "
                        + text(vouchers, R.id.tv_income_label3) + " " + text(vouchers, R.id.tv_income_amount3));
    }
}
