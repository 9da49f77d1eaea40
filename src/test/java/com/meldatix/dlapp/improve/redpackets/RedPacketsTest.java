/*
 * Tests the red packet list for a user who got one share packet when a referred friend registered.
 * The setup registers both users, logs in the referrer and opens the list. Each test then either
 * reads rows out of the pager's fragments and opens the packet into the balance, or buys the
 * one-key open service from a funded wallet with the pay password. reopen rebuilds the list after
 * funding and waits until its private tid field is set. rows counts only packet rows.
 */
package com.meldatix.dlapp.improve.redpackets;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.google.gson.JsonObject;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.home.ReceiveRedpacketActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RedPacketsTest {

    private String mMobile;
    private RedPacketsListActivity mList;

    @Before
    public void start() {
        AppRun.server();
        RestClients.getClient(); // made at the app's start, before any login clears the preferences
        mMobile = Accounts.register(Accounts.newMobile(), null);
        // a friend registering with the user as referrer gives the user a share packet
        Accounts.register(Accounts.newMobile(), mMobile);
        // Logging in after both registrations leaves the app's stored token belonging to the
        // referrer.
        Accounts.login(mMobile, Accounts.password(mMobile));
        mList = Robolectric.buildActivity(RedPacketsListActivity.class).setup().get();
    }

    @Test
    public void listsPacketsByTabAndOpensOneIntoTheBalance() {
        // The single packet must appear in tab 0 and in tab 2. A tab's fragment view exists only
        // after the pager has made it, so setCurrentItem comes before the wait.
        assertTrue(AppRun.waitFor(() -> rows(0) == 1, 5000));
        ViewPager pager = mList.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> rows(2) == 1, 5000));

        pager.setCurrentItem(0);
        // Back on tab 0, the first child of its list is the share packet row.
        RecyclerView all = list(0);
        assertEquals("分享红包", ((TextView) all.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        all.getChildAt(0).findViewById(R.id.iv_receive).performClick();
        // peek leaves the intent queued, so AppRun.next can still take it.
        assertTrue(AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(mList).peekNextStartedActivity() != null, 5000));
        ReceiveRedpacketActivity got = AppRun.next(mList);
        // The balance comes from the backend through the app's token, not from the screen.
        JsonObject user = Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        double money = user.get("money").getAsDouble();
        assertTrue(money > 0);
        // a share packet's screen shows the amount plus its 抵用 part
        double shown = Double.parseDouble(((TextView) got.findViewById(R.id.money)).getText().toString());
        // The tolerance of 0.011 allows for the two-decimal rounding of the shown amount.
        assertEquals(money + user.get("integral").getAsDouble(), shown, 0.011);
        // the markup colours the amount; it isn't shown as text
        assertTrue(((TextView) got.findViewById(R.id.tv_countent)).getText().toString()
                .startsWith("恭喜您获得 " + ((TextView) got.findViewById(R.id.money)).getText() + "个分享积分"));
    }

    /** One-key open: pay for it (dialog with price and balance, pay password), open all, set auto-renew by long press. */
    @Test
    public void oneKeyOpenPaidFromTheBalanceThenOpensAllAndRenews() {
        // The list is rebuilt after funding, because it reads the balance only when made.
        Wallet.fund(mMobile, "135790", 20);
        reopen();
        mList.findViewById(R.id.btn_one_key).performClick();
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A price of 9.90 against a balance of 20.00 leaves the 10.10 that is waited for below.
        assertEquals("¥9.90", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("账户余额：¥20.00", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        Wallet.type(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "135790");
        // Passes once the balance has dropped to 10.1 and the latest dialog is a message dialog.
        assertTrue(AppRun.waitFor(() -> Wallet.money() == 10.1 && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null, 5000));
        assertEquals("恭喜您已经开通一键拆红包功能,快去使用吧!!!",
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // After 600 ms a paid user's tap opens all packets at once and starts the receive screen.
        AppRun.pass(600);
        mList.findViewById(R.id.btn_one_key).performClick();
        assertTrue(AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(mList).peekNextStartedActivity() != null, 5000));
        ReceiveRedpacketActivity got = AppRun.next(mList);
        assertTrue(((TextView) got.findViewById(R.id.tv_countent)).getText().toString().startsWith("恭喜您获得1个红包"));
        // The shown amount is what the balance gained over 10.10 after paying. For example, a
        // balance of 12.30 must show 2.20, within 0.011.
        assertEquals(Wallet.money() - 10.1, Double.parseDouble(((TextView) got.findViewById(R.id.money)).getText().toString()), 0.011);

        // A long press asks to turn on auto-renew. Confirming with tv_sure sets it, and the wait
        // calls the vip open endpoint until it reports autoRenewals true.
        mList.findViewById(R.id.btn_one_key).performLongClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(AppRun.waitFor(() -> Accounts.call("POST", "api/v1/red/vip/open", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").get("autoRenewals").getAsBoolean(), 5000));
    }

    /** A wrong pay password pays nothing and keeps offering the payment; renewal needs the service bought first. */
    @Test
    public void wrongPayPasswordOrRenewBeforePaying() {
        Wallet.fund(mMobile, "135790", 20);
        reopen();
        // Before buying, a long press only shows a toast and opens nothing.
        mList.findViewById(R.id.btn_one_key).performLongClick();
        assertEquals("您还未开通或权限已过期，请重新购买", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        mList.findViewById(R.id.btn_one_key).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // The wrong password 111111 must toast the error and leave the balance at 20.
        Wallet.type(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "111111");
        assertTrue(AppRun.waitFor(() -> "支付密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(20, Wallet.money(), 0.001);
        AppRun.pass(600);
        mList.findViewById(R.id.btn_one_key).performClick();
        // After 600 ms, a tap still opens the payment dialog, and its pay view shows the service
        // was not bought.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
    }

    /** The list screen again (it reads the cached balance when made), once it knows the one-key order. */
    private void reopen() {
        mList = Robolectric.buildActivity(RedPacketsListActivity.class).setup().get();
        // tid starts at 0, so a nonzero value means the screen has received its one-key order.
        // Reflection reads the private field, and a missing field fails the test as an
        // AssertionError.
        assertTrue(AppRun.waitFor(() -> {
            try {
                java.lang.reflect.Field f = RedPacketsListActivity.class.getDeclaredField("tid");
                f.setAccessible(true);
                return f.getInt(mList) != 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 5000));
    }

    private RecyclerView list(int tab) {
        ViewPager pager = mList.findViewById(R.id.viewPager);
        // The view of the fragment getItem gives for the tab is used; a null view means that
        // fragment has no view yet.
        android.view.View v = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return v == null ? null : (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    /** The packet rows the tab shows (the list's footer row, 没有更多数据了, is not one). */
    private int rows(int tab) {
        RecyclerView rv = list(tab);
        // -1 marks a list that is not ready, and it never equals an expected row count.
        if (rv == null || rv.getAdapter() == null) return -1;
        int n = 0;
        // Only rows holding a title view count, which leaves the footer row out.
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(R.id.tv_title) != null) n++;
        return n;
    }
}
