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
        Accounts.login(mMobile, Accounts.password(mMobile));
        mList = Robolectric.buildActivity(RedPacketsListActivity.class).setup().get();
    }

    @Test
    public void listsPacketsByTabAndOpensOneIntoTheBalance() {
        assertTrue(AppRun.waitFor(() -> rows(0) == 1, 5000));
        ViewPager pager = mList.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> rows(2) == 1, 5000));

        pager.setCurrentItem(0);
        RecyclerView all = list(0);
        assertEquals("分享红包", ((TextView) all.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        all.getChildAt(0).findViewById(R.id.iv_receive).performClick();
        assertTrue(AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(mList).peekNextStartedActivity() != null, 5000));
        ReceiveRedpacketActivity got = AppRun.next(mList);
        JsonObject user = Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        double money = user.get("money").getAsDouble();
        assertTrue(money > 0);
        // a share packet's screen shows the amount plus its 抵用 part
        double shown = Double.parseDouble(((TextView) got.findViewById(R.id.money)).getText().toString());
        assertEquals(money + user.get("integral").getAsDouble(), shown, 0.011);
    }

    private RecyclerView list(int tab) {
        ViewPager pager = mList.findViewById(R.id.viewPager);
        android.view.View v = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return v == null ? null : (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    private int rows(int tab) {
        RecyclerView rv = list(tab);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getChildCount();
    }
}
