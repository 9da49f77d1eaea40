/*
 * Opens the Me tab for a logged-in user, taps the invite button in the daily-income list, and
 * picks a platform on the share screen. On a device without the WeChat client, the share path must
 * answer with a toast.
 */
package com.meldatix.dlapp.improve.share;

import android.widget.GridView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.improve.user.MeTabTest.dailyButton;
import static com.meldatix.dlapp.improve.user.MeTabTest.meTab;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void inviteFromTheDailyListSharesToWeChatAndShowsTheShareServicesAnswer() {
        AppRun.server();
        Accounts.loggedInUser();
        MainActivity main = meTab();
        // The invite button is searched for only after the daily-income list has an adapter, so
        // dailyButton looks in a list that has been filled.
        assertTrue(AppRun.waitFor(() -> ((android.widget.ListView) main.findViewById(R.id.lv_daily_income)).getAdapter() != null, 5000));
        dailyButton(main, "邀请好友").performClick();
        ShareActivity share = AppRun.next(main);
        GridView platforms = share.findViewById(R.id.shareGridView);
        // performItemClick needs a row view, so one is built from the adapter. Position 1 is the
        // entry this test expects to share to WeChat, and the id argument 1 repeats that position.
        platforms.performItemClick(platforms.getAdapter().getView(1, null, platforms), 1, 1);
        // no WeChat app on this device: the share service answers with an error
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("失败没有安装微信客户端"), 5000));
    }
}
