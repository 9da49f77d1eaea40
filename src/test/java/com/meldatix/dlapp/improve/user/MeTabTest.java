/*
 * Drives the app from the splash screen to the bottom bar's tab 3 and checks where the tab's
 * entries lead, first logged out and then logged in. meTab, tapGrid and dailyButton are public
 * static, so other tests can reach the same screen and rows. Each test calls AppRun.server()
 * first, then sets up the session, then opens the tab. After each tap, started() drains the
 * activity's queue of started intents up to the first one that names a component, so each check
 * sees the screen the latest tap opened.
 */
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
    public static MainActivity meTab() {
        // setup() takes the splash through create, start and resume. The 1600 ms passed on the
        // next line let it hand over to MainActivity, which AppRun.next returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        MainActivity main = AppRun.next(splash);
        // Switches tabs the way the bottom bar does, by posting the EventBus event with index 3,
        // instead of clicking a bar item.
        EventBus.getDefault().post(new MainNavBarEvent(3));
        // The tab's grid is filled only after the event is handled. This polls for up to 5000 ms
        // until the grid exists and has an adapter, so callers can tap tiles at once.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.gv_order_info) != null
                && ((GridView) main.findViewById(R.id.gv_order_info)).getAdapter() != null, 5000));
        return main;
    }

    private static void tapTile(MainActivity main, int position) {
        tapGrid(main, R.id.gv_order_info, position);
    }

    public static void tapGrid(MainActivity main, int grid, int position) {
        GridView tiles = main.findViewById(grid);
        // Builds a fresh row view through the adapter, so no layout pass is needed. The position
        // is passed as the item id as well.
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
    }

    /** The button of the daily list's row with the given title. */
    public static android.view.View dailyButton(MainActivity main, String title) {
        android.widget.ListView list = main.findViewById(R.id.lv_daily_income);
        // Rows are built through the adapter rather than read from the list's children, which
        // exist only after layout. The first row whose title matches exactly gives its button; no
        // match fails the test with the title in the message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((android.widget.TextView) row.findViewById(R.id.tv_income_title)).getText().toString())) return row.findViewById(R.id.tv_income_btn);
        }
        throw new AssertionError("no daily item " + title);
    }

    /** The next screen the me tab started (permission requests skipped), or null. */
    private static Intent started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        return next;
    }

    private static void assertLogin(MainActivity main) {
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogin() {
        AppRun.server();
        // log out as QuitDialog does: tests before this one in the JVM may have left a session in the static prefs
        SharedPreferenceUtil.cleanExceptIsFirst();
        // Clears the account helper's cached user and token as well as the preferences, so the tab
        // cannot show a session still held in memory.
        com.meldatix.dlapp.improve.account.AccountHelper.getInstance().clearUserAndTokenCache();
        MainActivity main = meTab();
        // Waits for the logged-out header and for the daily list's adapter, which dailyButton
        // needs in order to build its rows.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.ll_login).isShown() && !main.findViewById(R.id.ll_user_detail).isShown()
                && ((android.widget.ListView) main.findViewById(R.id.lv_daily_income)).getAdapter() != null, 5000));
        // Each entry is tapped and checked in turn: tile 1 of the order grid, item 2 of the server
        // grid, the toolbar setting button, then the "邀请好友" daily row.
        tapTile(main, 1);
        assertLogin(main);
        AppRun.server(); // the grids' rows share one view id: let the double-tap guard forget the first tap
        tapGrid(main, R.id.gv_server_info, 2);
        assertLogin(main);
        main.findViewById(R.id.toolbar_setting).performClick();
        assertLogin(main);
        dailyButton(main, "邀请好友").performClick();
        assertLogin(main);
    }

    @Test
    public void customerServiceOpensTheImChatWithTheBackendsToken() {
        AppRun.server();
        Accounts.loggedInUser();
        MainActivity main = meTab();
        tapGrid(main, R.id.gv_server_info, 2);
        Intent[] chat = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the intent out
        // of the wait.
        assertTrue(AppRun.waitFor(() -> (chat[0] = started(main)) != null, 5000));
        assertEquals("KEFU_ID_PLACEHOLDER", chat[0].getStringExtra("targetId"));
        // Builds the chat screen from exactly the intent the me tab started, so the target id
        // arrives as the app sent it.
        io.rong.imkit.ConversationActivity room = Robolectric.buildActivity(io.rong.imkit.ConversationActivity.class, chat[0]).setup().get();
        android.widget.EditText input = Accounts.find(room.getWindow().getDecorView(), android.widget.EditText.class);
        input.setText("你好");
        // The first Button found under the chat's decor view is taken as the send button.
        Accounts.find(room.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(texts(room).contains("在线客服") && texts(room).contains("你好"));
    }

    @Test
    public void loggedInTheHeaderAndDailyListComeFromTheBackendAndATileOpensItsOrders() {
        AppRun.server();
        String mobile = Accounts.loggedInUser();
        MainActivity main = meTab();
        // The header shows "用户" followed by the mobile from index 7 on; for an 11-digit number
        // that is its last four digits.
        assertTrue(AppRun.waitFor(() -> texts(main).contains("用户" + mobile.substring(7))
                && texts(main).contains("每日任务，轻松赚抵用"), 5000));
        tapTile(main, 2);
        // The next intent is read straight from the queue here: tile 2 must open
        // SurceOrderActivity with orderstaut "3".
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(SurceOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("3", orders.getStringExtra("orderstaut"));
    }
}
