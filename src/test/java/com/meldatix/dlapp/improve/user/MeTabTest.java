package com.meldatix.dlapp.improve.user;

import android.content.Intent;
import android.widget.GridView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.order.SurceOrderActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Starts the app as a user does and goes to the me tab. */
    private static MainActivity meTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        MainActivity main = AppRun.next(splash);
        EventBus.getDefault().post(new MainNavBarEvent(3));
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.gv_order_info) != null
                && ((GridView) main.findViewById(R.id.gv_order_info)).getAdapter() != null, 5000));
        return main;
    }

    private static void tapTile(MainActivity main, int position) {
        GridView tiles = main.findViewById(R.id.gv_order_info);
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
    }

    @Test
    public void loggedInTheHeaderAndDailyListComeFromTheBackendAndATileOpensItsOrders() {
        AppRun.server();
        String mobile = Accounts.loggedInUser();
        MainActivity main = meTab();
        assertTrue(AppRun.waitFor(() -> texts(main).contains("用户" + mobile.substring(7))
                && texts(main).contains("每日任务，轻松赚抵用"), 5000));
        tapTile(main, 2);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(SurceOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("3", orders.getStringExtra("orderstaut"));
    }
}
