/*
 * Shows a live room screen with the host's avatar, name and stream address taken from the
 * launching intent, a scrolling column of chat lines, and a bottom panel fragment added in
 * initView. For a logged-in user, initData fetches a chat-room token, connects the IM client and
 * joins the room. Incoming messages for this room become message views on the UI thread and are
 * appended through addMessage, which is also how locally typed text and ban warnings are shown.
 * onStart wires the panel's listeners once its view exists and broadcasts the room id. onDestroy
 * unregisters EventBus, clears the IM listener and quits the room.
 */
package com.meldatix.dlapp.ui.activity.liveplayer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.live.ChatRoomToken;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomAdminRemove;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomEnd;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomLike;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomUserBan;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomUserBlock;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.AdminRemoveView;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.BaseMsgView;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.EndView;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.LikeMsgView;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.UserBanView;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.UserBlockView;
import com.meldatix.dlapp.ui.activity.chatroom.model.BanWarnView;
import com.meldatix.dlapp.ui.activity.chatroom.model.NeedLoginEvent;
import com.meldatix.dlapp.ui.activity.chatroom.ui.panel.BottomPanelFragment;
import com.meldatix.dlapp.ui.activity.chatroom.ui.panel.InputPanel;
import com.meldatix.dlapp.ui.activity.chatroom.utils.DataInterface;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间：主播头像和昵称、播放区、聊天消息和底部操作栏（BottomPanelFragment：发言、礼物、直播商品）。
 * extras：id 直播间 id，roomId 聊天室 id，url 拉流地址，avater、nickName 主播信息。
 * 本版本没有播放器：播放区只显示拉流地址。聊天室（融云 IM）收到的消息按类型用 messageview 显示；自己发的消息只显示在本机
 */
public class LivePlayActivity extends BaseActivity implements BottomPanelFragment.BanListener, InputPanel.InputPanelListener,
        RongIMClient.OnReceiveMessageListener {
    /**
     * Live room id from the "id" extra; it is cached as "roomId" and sent to the bottom panel in
     * the "liveplay" broadcast.
     */
    private String id;
    /**
     * Chat room id from the "roomId" extra, used to join, to filter incoming messages and to quit.
     */
    private String chatRoomId;
    private BottomPanelFragment mBottomPanel;
    private LinearLayout llMsg;
    private ScrollView svMsg;
    /**
     * Set on the first onStart where the panel's view exists, so the listener wiring and the
     * broadcast run once; later starts, such as returning from the login screen, skip them.
     */
    private boolean mPanelReady;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // 直播商品弹框按缓存的 roomId 分页取商品，加购时当作直播间编号
        setAcache("roomId", id);
        Util.ImagemyLoad(context, (ImageView) findViewById(R.id.iv_live_avatar), intent.getStringExtra("avater"));
        ((TextView) findViewById(R.id.tv_live_name)).setText(intent.getStringExtra("nickName"));
        ((TextView) findViewById(R.id.tv_live_url)).setText(intent.getStringExtra("url"));
        chatRoomId = intent.getStringExtra("roomId");
        findViewById(R.id.iv_live_close).setOnClickListener(this);
        llMsg = (LinearLayout) findViewById(R.id.ll_live_msg);
        svMsg = (ScrollView) findViewById(R.id.sv_live_msg);
        mBottomPanel = new BottomPanelFragment();
        // commit() runs the fragment transaction asynchronously, so the panel's view may not exist
        // yet here; onStart checks getView() before using it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_bottom, mBottomPanel).commit();
        // Registration enables onNeedLogin and is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Guests return early, so no token is requested and no message listener is set. Every failure
     * step (token request, rejected token, connect error, join error) shows the same toast, and a
     * successful join does nothing more because messages arrive through onReceived.
     */
    @Override
    public void initData() {
        // 登录用户用聊天室令牌连上 IM，再进入本直播间的聊天室
        if (!DataInterface.isLoginStatus()) {
            return;
        }
        // The listener is set before connecting so messages that arrive right after the join
        // already reach onReceived.
        RongIMClient.setOnReceiveMessageListener(this);
        RestClients.getClient().getChatRoomToken().enqueue(new ApiResultCallback<ChatRoomToken>() {
            @Override
            public void onSuccess(ChatRoomToken data) {
                RongIMClient.connect(data.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        showToast("进入聊天室失败");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        RongIMClient.getInstance().joinChatRoom(chatRoomId, 50, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                showToast("进入聊天室失败");
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("进入聊天室失败");
                    }
                });
            }

            @Override
            public void onFailure(ApiException e) {
                showToast("进入聊天室失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns false for messages whose target is another conversation; if chatRoomId is null, no
     * target equals it and every message is declined. Matching messages return true and are
     * rendered later on the UI thread, because view creation must not run on the IM callback
     * thread; the left count is not used.
     */
    @Override
    public boolean onReceived(final Message message, int left) {
        if (!message.getTargetId().equals(chatRoomId)) {
            return false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageContent content = message.getContent();
                // Each content class maps to its own view: like, end, user ban, user block and
                // admin remove. Any other content type yields null and is dropped, so ordinary
                // chat text from others is not shown here.
                BaseMsgView view = content instanceof ChatroomLike ? new LikeMsgView(context)
                        : content instanceof ChatroomEnd ? new EndView(context)
                        : content instanceof ChatroomUserBan ? new UserBanView(context)
                        : content instanceof ChatroomUserBlock ? new UserBlockView(context)
                        : content instanceof ChatroomAdminRemove ? new AdminRemoveView(context) : null;
                if (view != null) {
                    // The sender id is passed alongside the content so each view can render who
                    // acted.
                    view.setContent(content, message.getSenderUserId());
                    addMessage(view);
                }
            }
        });
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 底部栏的视图在这里已建好，且已注册 "liveplay" 广播：设监听并通知它加载本直播间的商品
        if (!mPanelReady && mBottomPanel.getView() != null) {
            mPanelReady = true;
            mBottomPanel.setBanListener(this);
            mBottomPanel.setInputPanelListener(this);
            // The broadcast action is "liveplay" with extra "id" set to the live room id, the same
            // value cached as "roomId".
            sendBroadcast(new Intent("liveplay").putExtra("id", id));
        }
    }

    /**
     * Not logged in: posts NeedLoginEvent, which onNeedLogin turns into opening LoginActivity.
     * Otherwise the line is added only to this screen; nothing is sent through the IM client. Type
     * 2 is labelled as danmaku, for example type 2 with "hi" shows "[弹幕] hi".
     */
    @Override
    public void onSendClick(String text, int type) {
        if (!DataInterface.isLoginStatus()) {
            EventBus.getDefault().post(new NeedLoginEvent(true));
            return;
        }
        // When the "userinfor" cache is missing, Gson returns null for a null string and the name
        // falls back to "我".
        UserEntity user = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
        // Inflating against llMsg with attachToRoot false gives the row llMsg's layout params;
        // addMessage attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.msg_text_view, llMsg, false);
        ((TextView) view.findViewById(R.id.username)).setText((user == null ? "我" : user.data.userInfo.nickName) + ":  ");
        ((TextView) view.findViewById(R.id.msg_text)).setText(type == 2 ? "[弹幕] " + text : text);
        addMessage(view);
    }

    /**
     * Panel callback: shows a ban warning line whose view takes no content or sender.
     */
    @Override
    public void addBanWarn() {
        BanWarnView view = new BanWarnView(context);
        view.setContent(null, null);
        addMessage(view);
    }

    /**
     * Every chat row goes through here. The scroll is posted so it runs after layout has measured
     * the new child; scrolling immediately would stop above the newest line.
     */
    private void addMessage(View view) {
        llMsg.addView(view);
        svMsg.post(new Runnable() {
            @Override
            public void run() {
                svMsg.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Runs on the main thread because it starts an activity; events with needLogin false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedLogin(NeedLoginEvent event) {
        if (event.needLogin) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        // The close icon finishes the screen; other ids fall through to the base class handler.
        if (view.getId() == R.id.iv_live_close) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener keeps IM callbacks from reaching a destroyed activity.
        // quitChatRoom is called for guests too, and both of its results are ignored.
        EventBus.getDefault().unregister(this);
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        super.onDestroy();
    }
}
