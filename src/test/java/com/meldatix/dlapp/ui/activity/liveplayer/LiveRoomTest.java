/*
 * Robolectric tests that open the live screens directly with built intents: the anchor application
 * form, the list of followed rooms and a live room. Each test starts from start's setup, which
 * provides a server, a picture gallery for Pictures.pick and a logged-in user. Each then checks
 * the screen and, through Accounts.call, what the backend keeps. rows and text are shared helpers:
 * one lays out a RecyclerView, the other reads a TextView inside a row.
 */
package com.meldatix.dlapp.ui.activity.liveplayer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LocalServerNumEntity;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomLike;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomUserBan;
import com.meldatix.dlapp.ui.activity.follow.FollowLiveActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live screens: no screen of the running program opens them (only UserMainFragment and ShopHomeFragment, other versions). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Runs before each test, in this order; the token of the user logged in here is what the tests
     * read from SharedPreferenceUtil.
     */
    @Before
    public void start() {
        AppRun.server();
        Pictures.gallery();
        Accounts.loggedInUser();
    }

    /** As UserMainFragment opens it for a user without a room: name, intro, cover and a photo uploaded, then submitted. */
    @Test
    public void anchorApplicationUploadsCoverAndIsKept() {
        LiveAnchorsActivity form = Robolectric.buildActivity(LiveAnchorsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveAnchorsActivity.class).putExtra("liveStatus", -1)).setup().get();
        form.liveNameEt.setText("小张的直播间");
        form.introduceEt.setText("每晚八点");
        // Tapping the cover view asks for a picture, which Pictures.pick then supplies; the upload
        // is confirmed only by its toast, waited for up to 10 s.
        form.findViewById(R.id.img_live).performClick();
        Pictures.pick(form);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Clearing the toast keeps the second upload's wait from being satisfied by the first
        // upload's message.
        ShadowToast.reset();
        // The add button is taken from a fresh view of the grid adapter's first cell, then tapped.
        form.liveAnchorsGv.getAdapter().getView(0, null, form.liveAnchorsGv).findViewById(R.id.img_add).performClick();
        Pictures.pick(form);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Submitting is confirmed by a toast. The saved room is then read back from the backend
        // and must have this name, a cover URL starting with http and exactly one image.
        form.findViewById(R.id.tv_live).performClick();
        assertTrue(AppRun.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        JsonObject room = Accounts.call("GET", "api/v1/live/anchor/info", SharedPreferenceUtil.getAccessToken()).getAsJsonObject("data");
        assertEquals("小张的直播间", room.get("liveName").getAsString());
        assertTrue(room.get("liveCover").getAsString().startsWith("http"));
        assertEquals(1, room.getAsJsonArray("imageUrls").size());
    }

    /** Lays the list out as the screen would and returns its row count. */
    private static int rows(RecyclerView rv) {
        // Exact 1080 by 1920 specs force a layout pass, so the RecyclerView creates its rows; only
        // rows that fit in that height are counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildCount();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** As UserMainFragment opens it: room 1 is live (its row goes to the room with the pull URL), room 2 is unfollowed. */
    @Test
    public void followedAnchorsGoLiveAndUnfollow() {
        String token = SharedPreferenceUtil.getAccessToken();
        // Both rooms are followed through the API before the screen opens, so its first load lists
        // two rows.
        Accounts.call("POST", "api/v1/live/follow", token, "roomId", "1");
        Accounts.call("POST", "api/v1/live/follow", token, "roomId", "2");
        FollowLiveActivity follow = Robolectric.buildActivity(FollowLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowLiveActivity.class)).setup().get();
        RecyclerView rv = follow.findViewById(R.id.mrecyclerview);
        assertTrue(AppRun.waitFor(() -> rows(rv) == 2, 5000));
        assertEquals("优选食品旗舰店", text(rv.getChildAt(0), R.id.item_follow_live_name));
        assertEquals("上次直播: 2026-12-01 20:00:00", text(rv.getChildAt(1), R.id.item_follow_tv));
        // The row starts its activity from the application context, so the started intent is read
        // from ShadowApplication. The room is then built from that intent, so it receives the
        // extras the row set.
        rv.getChildAt(0).findViewById(R.id.item_follow_tv).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(AppRun.waitFor(() -> app.peekNextStartedActivity() != null, 5000));
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, app.getNextStartedActivity()).setup().get();
        assertEquals("rtmp://127.0.0.1/live/room-1", ((TextView) room.findViewById(R.id.tv_live_url)).getText().toString());
        assertEquals("优选食品旗舰店", ((TextView) room.findViewById(R.id.tv_live_name)).getText().toString());

        // Unfollowing the second row must drop it from the list, show the success toast and leave
        // one followed room on the backend.
        rv.getChildAt(1).findViewById(R.id.item_cancel_follow).performClick();
        assertTrue(AppRun.waitFor(() -> rows(rv) == 1, 5000));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Accounts.call("GET", "api/v1/live/follow/list", token).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    /** As FollowListAdapter opens room 1: another viewer's like arrives through the IM stand-in; a goods of the room goes to the cart. */
    @Test
    public void liveRoomShowsChatAndPutsAGoodsInTheCart() {
        // The current user is read before a second user logs in, so the messages below come from a
        // viewer other than the one watching.
        JsonObject other = Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken()).getAsJsonObject("data").getAsJsonObject("userInfo");
        Accounts.loggedInUser();
        // These extras are the ones a list row passes for room 1.
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class)
                .putExtra("id", "1").putExtra("roomId", "room-1").putExtra("url", "rtmp://127.0.0.1/live/room-1")
                .putExtra("avater", "").putExtra("nickName", "优选食品旗舰店")).setup().get();
        // A like with counts 3 is sent to room-1 under the other user's id. It must show as one
        // message row with the nickname followed by a colon and two spaces.
        RongIMClient.sendChatRoomMessage("room-1", other.get("id").getAsString(), new ChatroomLike("{\"counts\":3}".getBytes(StandardCharsets.UTF_8)));
        LinearLayout msgs = room.findViewById(R.id.ll_live_msg);
        assertTrue(AppRun.waitFor(() -> msgs.getChildCount() == 1
                && (other.get("nickName").getAsString() + ":  ").equals(text(msgs.getChildAt(0), R.id.username)), 5000));
        assertEquals("给主播点了3个赞", text(msgs.getChildAt(0), R.id.info_text));
        // A 10-minute ban of that same user must add a second row whose system text ends with the
        // ban wording.
        RongIMClient.sendChatRoomMessage("room-1", other.get("id").getAsString(), new ChatroomUserBan(("{\"id\":\"" + other.get("id").getAsString()
                + "\",\"duration\":10}").getBytes(StandardCharsets.UTF_8)));
        assertTrue(AppRun.waitFor(() -> msgs.getChildCount() == 2
                && text(msgs.getChildAt(1), R.id.tv_system_info).endsWith(" 被禁言 10 分钟"), 5000));

        // The room's goods count is read from the decor view and must reach 3 before the goods
        // dialog is opened.
        assertTrue(AppRun.waitFor(() -> "3".equals(text(room.getWindow().getDecorView(), R.id.live_good_count)), 5000));
        room.findViewById(R.id.live_good_ll).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView rv = goods.findViewById(R.id.mrecyclerview);
        assertEquals(3, rows(rv));
        assertEquals("每日坚果礼盒", text(rv.getChildAt(0), R.id.item_live_goods_name));
        // The cart button opens a spec PopupWindow, which is looked up as the latest one the
        // application shadow recorded.
        rv.getChildAt(0).findViewById(R.id.item_live_good_cart).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(AppRun.waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing(), 5000));
        PopupWindow specs = app.getLatestPopupWindow();
        ListView lv = specs.getContentView().findViewById(R.id.lv_commodity_property);
        // The first spec row is built from the adapter rather than taken from the laid-out list;
        // its check view is tapped after the first confirm.
        View spec = lv.getAdapter().getView(0, null, lv);
        // Confirming before any spec is chosen must be refused with a toast, so the order of these
        // taps matters.
        specs.getContentView().findViewById(R.id.tv_put_true).performClick();
        assertEquals("您还没有选择商品规格哦", ShadowToast.getTextOfLatestToast());
        spec.findViewById(R.id.source_par_check).performClick();
        specs.getContentView().findViewById(R.id.tv_put_true).performClick();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // The cart is kept in the LitePal table for LocalServerNumEntity: one row for goods 1001
        // in room 1, with parameter id 100101 and count 1.
        java.util.List<LocalServerNumEntity> cart = DataSupport.where("goodsid = ? and liveroom = ?", "1001", "1").find(LocalServerNumEntity.class);
        assertEquals(1, cart.size());
        assertEquals(100101, cart.get(0).getParameterid());
        assertEquals(1, cart.get(0).getCount());
    }
}
