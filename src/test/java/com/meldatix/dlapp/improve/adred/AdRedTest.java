/*
 * Drives the ad red-packet screens under Robolectric against the loopback backend. Before each
 * test a fresh user is registered, given a balance of 100 and logged in, and location permission
 * is granted. map() places the device by setting the location system properties and then opens
 * LocalActivity. Tests tap the map's centre to reach a packet, go through the ad's countdown and a
 * faked WeChat share answer, write and pay packets, keep and pay drafts, and page through the
 * lists. Each check is made on the screen and again through the backend's API. The properties are
 * cleared after each test so that no place leaks into the next one.
 */
package com.meldatix.dlapp.improve.adred;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisingOpenActivity;
import com.meldatix.dlapp.ui.activity.advertising.OpenRedListActivity;
import com.meldatix.dlapp.ui.activity.advertising.SendAdvertisingActivity;
import com.meldatix.dlapp.ui.activity.advertising.WriteAdRedActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.PasswordView;
import com.meldatix.dlapp.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdRedTest {
    /** Next to the seeded ad red packet in Tianhe, Guangzhou. */
    private static final String[] TIANHE = {"23.1370", "113.3260", "广州市"};
    /** Where this test class's user writes a packet (nobody else's packets are near). */
    private static final String[] FUTIAN = {"22.5431", "114.0579", "深圳市"}, XIHU = {"30.2741", "120.1551", "杭州市"};

    /**
     * A fresh number for each test. payPassword() uses it to read the SMS code, and the
     * opened-list check looks for "用户" plus its characters from index 7 on.
     */
    private String mMobile;
    /**
     * Kept so that a test can pause and resume the map after it comes back from the write and pay
     * screens.
     */
    private ActivityController<LocalActivity> mMap;

    @Before
    public void start() {
        // Starting the server first sets the API base URL property, which the REST client then
        // reads.
        AppRun.server();
        RestClients.getClient(); // made at the app's start, before any login clears the preferences
        // The balance of 100 is what the written-packet test checks against: after a 10-yuan
        // packet, 90 is left.
        mMobile = Accounts.register(Accounts.newMobile(), null);
        AppRun.server().store().addBalance(mMobile, 100);
        Accounts.login(mMobile, Accounts.password(mMobile));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void leavePlace() {
        // Cleared after each test, so a map that a later test opens reads no stale coordinates.
        for (String k : new String[]{"lat", "lng", "city"}) System.clearProperty("ldd.location." + k);
    }

    /** The location stand-in's setting, then the map as the home link ldd://main/ad_red_envelope starts it. */
    private LocalActivity map(String[] place) {
        System.setProperty("ldd.location.lat", place[0]);
        System.setProperty("ldd.location.lng", place[1]);
        System.setProperty("ldd.location.city", place[2]);
        mMap = Robolectric.buildActivity(LocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class).putExtra("type", "2")).setup();
        return mMap.get();
    }

    /** Taps the map's centre (the user's place) until the map starts a screen; returns its intent. */
    private static Intent tapCentre(LocalActivity local) {
        View map = local.findViewById(R.id.mapView);
        // Each pass lays the map out at 720 by 1000 and taps again, because the marker is there
        // only after the place and the packets have loaded. The loop stops once any start is
        // queued, and waits at most 8 s.
        assertTrue(AppRun.waitFor(() -> {
            map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            map.layout(0, 0, 720, 1000);
            tap(map);
            // peek leaves the intent in the queue, so that AppRun.next can still start that screen
            // afterwards.
            return shadowOf(local).peekNextStartedActivity() != null;
        }, 8000));
        return shadowOf(local).peekNextStartedActivity();
    }

    @Test
    public void tappingAPacketInRangeOnTheMapOpensIt() {
        Intent open = tapCentre(map(TIANHE));
        assertEquals(AdvertisingOpenActivity.class.getName(), open.getComponent().getClassName());
        // The seeded packet near TIANHE has id 1.
        assertEquals("1", open.getStringExtra("adRedId"));
    }

    @Test
    public void theAdCountsDownThenSharingItToWechatOpensThePacket() {
        LocalActivity local = map(TIANHE);
        tapCentre(local);
        AdvertisingOpenActivity ad = AppRun.next(local);
        TextView time = ad.findViewById(R.id.button_time);
        // The countdown starts at 5 seconds. A tap before it ends shows a toast and does not go on
        // to sharing.
        assertEquals("5秒后可领取", time.getText().toString());
        ad.findViewById(R.id.button).performClick();
        assertEquals("请先浏览广告", ShadowToast.getTextOfLatestToast());
        // Moves the main looper's clock 5000 ms on, so the countdown finishes without any real
        // waiting.
        AppRun.pass(5000);
        assertEquals("分享领红包", time.getText().toString());
        ad.findViewById(R.id.button).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        tapText(share.getWindow().getDecorView(), "微信");
        // The success answer stands in for WeChat returning after the share. WXEntryActivity then
        // asks the backend to open the packet before it starts the result screen.
        WXEntryActivity wx = wechatAnswer();
        assertTrue(AppRun.waitFor(() -> shadowOf(wx).peekNextStartedActivity() != null, 5000));
        OpenRedListActivity result = AppRun.next(wx);
        // The packet this user opened is the first entry of their opened list. Its amount,
        // formatted by StringUtils.toDecimalString2 with "消费积分" after it, must match the result
        // screen.
        JsonObject mine = Accounts.call("GET", "api/v1/red/adRed/opened", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonArray("adRedVoList").get(0).getAsJsonObject();
        assertEquals(1, mine.get("adRedId").getAsInt());
        assertEquals(StringUtils.toDecimalString2(mine.get("receiveAmount").getAsDouble()) + "消费积分",
                ((TextView) result.findViewById(R.id.tv_open_red_amount)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.rv_open_red); // who opened it: the user last
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0, 5000));
        // The list is scrolled to its last row so that the row is bound and shown. find() skips
        // views that are not shown.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitFor(() -> find(result.getWindow().getDecorView(),
                v -> v instanceof TextView && ("用户" + mMobile.substring(7)).equals(((TextView) v).getText().toString())) != null, 5000));
    }

    @Test
    public void sharingAPacketOpenedBeforeIsRefused() {
        // The packet is opened first through the API with haveToShare 1, so the share below is a
        // second attempt on the same packet.
        Accounts.call("POST", "api/v1/red/adRed/open", SharedPreferenceUtil.getAccessToken(), "adRedId", "1", "latitude", "23.1376", "longitude", "113.3265", "haveToShare", "1");
        AdvertisingOpenActivity ad = Robolectric.buildActivity(AdvertisingOpenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AdvertisingOpenActivity.class).putExtra("adRedId", "1").putExtra("latitude", "23.1376").putExtra("longitude", "113.3265")).setup().get();
        // Runs past the 5-second countdown, so the button tap goes straight to sharing.
        AppRun.pass(5000);
        ad.findViewById(R.id.button).performClick();
        WXEntryActivity wx = wechatAnswer();
        assertTrue(AppRun.waitFor(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the refusal, no result screen is started.
        assertNull(shadowOf(wx).peekNextStartedActivity());
    }

    /** WeChat's answer to a share (sent): WXEntryActivity as WeChat starts it. */
    private static WXEntryActivity wechatAnswer() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // 0 is the success code for a WeChat SDK response. toBundle puts the response's fields
        // into the extras, as WeChat's own intent would carry them.
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup().get();
    }

    @Test
    public void aPacketWrittenAndPaidFromTheBalanceShowsOnTheMap() {
        // Sets the pay password 135790 that the pay() calls below type in.
        payPassword();
        Pictures.gallery();
        LocalActivity local = map(FUTIAN);
        local.findViewById(R.id.lay_send_red).performClick();
        WriteAdRedActivity write = AppRun.next(local);
        GridView images = write.findViewById(R.id.gv_ad_images);
        // Tapping the first cell's image opens the picture selector. Once the picked picture is
        // added, the adapter count grows to 2.
        images.getAdapter().getView(0, null, images).findViewById(R.id.iv_ad_image).performClick();
        Pictures.pick(write);
        assertTrue(AppRun.waitFor(() -> images.getAdapter().getCount() == 2, 10000));
        SendAdvertisingActivity send = send(write, "新店开业");
        pay("135790");
        // Both the write screen and the send screen finish once the payment goes through.
        assertTrue(AppRun.waitFor(() -> write.isFinishing() && send.isFinishing(), 5000));
        JsonObject sent = list("sent").get(0).getAsJsonObject();
        assertEquals("新店开业", sent.get("title").getAsString());
        // 100 minus the 10 yuan paid from the balance leaves 90. A tolerance of 0.001 allows for
        // the value being a double.
        assertEquals(90, Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("money").getAsDouble(), 0.001);
        // Pausing and resuming the map makes it show packets again. No other packets are near
        // FUTIAN, so the packet at the centre must be the one just sent.
        mMap.pause().resume(); // back on the map
        assertEquals(sent.get("adRedId").getAsString(), tapCentre(local).getStringExtra("adRedId"));
    }

    @Test
    public void aWrongPayPasswordThenCancelKeepsADraftThatIsPaidLaterFromTheDrafts() {
        payPassword();
        LocalActivity local = map(XIHU);
        local.findViewById(R.id.lay_send_red).performClick();
        WriteAdRedActivity write = AppRun.next(local);
        SendAdvertisingActivity send = send(write, "周末特价");
        // A wrong password gives the 支付密码错误 toast. Cancelling the password view then closes both
        // screens, and the packet is kept only as a draft, with nothing sent.
        pay("111111");
        assertTrue(AppRun.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Accounts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PasswordView.class).getCancelImageView().performClick();
        assertTrue(write.isFinishing() && send.isFinishing());
        assertEquals(0, list("sent").size());
        assertEquals("周末特价", list("drafts").get(0).getAsJsonObject().get("title").getAsString());

        local.findViewById(R.id.lay_draft).performClick();
        Activity drafts = AppRun.next(local);
        ListView rows = Accounts.find(drafts.getWindow().getDecorView(), ListView.class);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() == 1, 5000));
        // Tapping the single draft row reopens the write screen with the draft's title already
        // filled in.
        rows.getAdapter().getView(0, null, rows).performClick();
        WriteAdRedActivity again = AppRun.next(drafts);
        assertEquals("周末特价", ((EditText) again.findViewById(R.id.et_ad_title)).getText().toString());
        send(again, "周末特价");
        pay("135790");
        // Paying the draft with the right password moves it to the sent list and closes the drafts
        // screen. The drafts list then comes back empty.
        assertTrue(AppRun.waitFor(() -> list("sent").size() == 1 && drafts.isFinishing(), 5000));
        assertEquals(0, list("drafts").size());
    }

    @Test
    public void receivedPublishedAndDraftListsLoadTenAtATime() {
        payPassword();
        String auth = SharedPreferenceUtil.getAccessToken();
        // Each of the 11 rounds saves, pays and opens one packet, which fills the received and
        // published lists, and saves one more packet left as a draft. Every packet is placed far
        // away in Lhasa.
        for (int i = 1; i <= 11; i++) {
            String id = save(auth, "广告" + i);
            Accounts.call("POST", "api/v1/pay/balance/adRed", auth, "tid", id, "payPassword", "135790");
            Accounts.call("POST", "api/v1/red/adRed/open", auth, "adRedId", id, "latitude", "29.65", "longitude", "91.11", "haveToShare", "1");
            save(auth, "草稿" + i);
        }
        LocalActivity local = map(TIANHE);
        // Each entry holds the list's button, the text view read in a row, and the text expected
        // in the eleventh row. That is 广告11 for the received list, and the first-saved packet for
        // the published and draft lists.
        Object[][] lists = {{R.id.lay_received, R.id.tv_advertise_content, "广告11"}, {R.id.lay_published, R.id.tv_advertise_title, "广告1"},
                {R.id.lay_draft, R.id.tv_advertise_title, "草稿1"}};
        for (Object[] l : lists) {
            local.findViewById((Integer) l[0]).performClick();
            Activity screen = AppRun.next(local);
            ListView rows = Accounts.find(screen.getWindow().getDecorView(), ListView.class);
            // The first page holds 10 rows. autoLoadMore then fetches the next page, which has the
            // eleventh row only.
            assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() == 10, 5000));
            Accounts.find(screen.getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore();
            assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() == 11, 5000));
            assertEquals(l[2], ((TextView) rows.getAdapter().getView(10, null, rows).findViewById((Integer) l[1])).getText().toString());
        }
    }

    /** Title and content, next, then amount 10 yuan in 5 packets within 1000 m, and 塞钱进红包: the pay dialog shows. */
    private static SendAdvertisingActivity send(WriteAdRedActivity write, String title) {
        ((EditText) write.findViewById(R.id.et_ad_title)).setText(title);
        ((EditText) write.findViewById(R.id.et_ad_content)).setText("全场八折");
        // The next screen is SendAdvertisingActivity, where the amount, count and radius are
        // filled in.
        write.findViewById(R.id.tv_ad_next).performClick();
        SendAdvertisingActivity send = AppRun.next(write);
        ((EditText) send.findViewById(R.id.et_ad_amount)).setText("10");
        ((EditText) send.findViewById(R.id.et_ad_count)).setText("5");
        ((EditText) send.findViewById(R.id.et_ad_region)).setText("1000");
        // The location text starts with "红包位置" only once the place is known. The send tap is made
        // after that.
        assertTrue(AppRun.waitFor(() -> ((TextView) send.findViewById(R.id.tv_ad_location)).getText().toString().startsWith("红包位置"), 3000));
        send.findViewById(R.id.tv_ad_send).performClick();
        // The pay dialog is awaited by type, because it opens after the backend answers.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderPayDialog, 5000));
        return send;
    }

    /** Pays from the balance in the shown pay dialog with the given password. */
    private static void pay(String password) {
        // Confirming pays from the balance. The password keys are then found by tag, one tag per
        // digit character, so "135790" taps the keys 1, 3, 5, 7, 9 and 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_dialog_confirm).performClick();
        for (char c : password.toCharArray()) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
    }

    /** The user's ad red packets from the backend: "sent" or "drafts". */
    private static JsonArray list(String which) {
        JsonObject r = Accounts.call("GET", "api/v1/red/adRed/" + which, SharedPreferenceUtil.getAccessToken());
        // The sent answer wraps its list in an object under adRedVoList, while the drafts answer
        // holds a plain array in data.
        return which.equals("sent") ? r.getAsJsonObject("data").getAsJsonArray("adRedVoList") : r.getAsJsonArray("data");
    }

    /** Saves one packet of 0.01 yuan far away (Lhasa), as SendAdvertisingActivity does; returns its id. */
    private static String save(String auth, String title) {
        // The backend answers with the new packet's id as a string in data.
        return Accounts.call("POST", "api/v1/red/adRed/page/save", auth, "title", title, "content", "内容", "totalAmount", "0.01", "totalCount", "1",
                "region", "100", "latitude", "29.65", "longitude", "91.11").get("data").getAsString();
    }

    /** The pay password 135790, set after an SMS check. */
    private void payPassword() {
        String auth = SharedPreferenceUtil.getAccessToken();
        // The code sent with type 3 is read back from the backend's store, because no phone
        // receives the SMS.
        Accounts.call("POST", "api/v1/sms/sendCode", auth, "mobile", mMobile, "type", "3");
        Accounts.call("POST", "api/v1/sms/verify", auth, "mobile", mMobile, "type", "3", "code", AppRun.server().store().lastSmsCode(mMobile));
        Accounts.call("POST", "api/v1/user/payPassword/update", auth, "password", "135790");
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        // A view that is not shown, together with its whole subtree, is skipped. A view that is
        // shown and matches is returned, and any other view has its children searched in order.
        if (!v.isShown() || p.test(v)) return v.isShown() ? v : null;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the list row that holds the text. */
    static void tapText(View root, String text) {
        // Waits up to 3 s for the text to appear, then finds it again, because the lambda cannot
        // hand the view out.
        assertTrue(text, AppRun.waitFor(() -> find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null, 3000));
        View v = find(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** A tap on the packet's marker, which stands on the map's centre point (the packet is within a few metres of it). */
    private static void tap(View map) {
        // The point is 12 dp above the centre. At a density of 1 on the 720 by 1000 layout, that
        // is (360, 488).
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 12 * map.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap and no drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
