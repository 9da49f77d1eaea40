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

/**
 * 直播间：主播头像和昵称、播放区、聊天消息和底部操作栏（BottomPanelFragment：发言、礼物、直播商品）。
 * extras：id 直播间 id，roomId 聊天室 id，url 拉流地址，avater、nickName 主播信息。
 * 本版本没有播放器和聊天室服务：播放区只显示拉流地址，发出的消息只显示在本机
 */
public class LivePlayActivity extends BaseActivity implements BottomPanelFragment.BanListener, InputPanel.InputPanelListener {
    private String id;
    private BottomPanelFragment mBottomPanel;
    private LinearLayout llMsg;
    private ScrollView svMsg;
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
        findViewById(R.id.iv_live_close).setOnClickListener(this);
        llMsg = (LinearLayout) findViewById(R.id.ll_live_msg);
        svMsg = (ScrollView) findViewById(R.id.sv_live_msg);
        mBottomPanel = new BottomPanelFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_bottom, mBottomPanel).commit();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 底部栏的视图在这里已建好，且已注册 "liveplay" 广播：设监听并通知它加载本直播间的商品
        if (!mPanelReady && mBottomPanel.getView() != null) {
            mPanelReady = true;
            mBottomPanel.setBanListener(this);
            mBottomPanel.setInputPanelListener(this);
            sendBroadcast(new Intent("liveplay").putExtra("id", id));
        }
    }

    @Override
    public void onSendClick(String text, int type) {
        if (!DataInterface.isLoginStatus()) {
            EventBus.getDefault().post(new NeedLoginEvent(true));
            return;
        }
        UserEntity user = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
        View view = LayoutInflater.from(context).inflate(R.layout.msg_text_view, llMsg, false);
        ((TextView) view.findViewById(R.id.username)).setText((user == null ? "我" : user.data.userInfo.nickName) + ":  ");
        ((TextView) view.findViewById(R.id.msg_text)).setText(type == 2 ? "[弹幕] " + text : text);
        addMessage(view);
    }

    @Override
    public void addBanWarn() {
        BanWarnView view = new BanWarnView(context);
        view.setContent(null, null);
        addMessage(view);
    }

    private void addMessage(View view) {
        llMsg.addView(view);
        svMsg.post(new Runnable() {
            @Override
            public void run() {
                svMsg.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedLogin(NeedLoginEvent event) {
        if (event.needLogin) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_live_close) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
