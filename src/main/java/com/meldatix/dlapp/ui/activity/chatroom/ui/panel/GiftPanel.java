package com.meldatix.dlapp.ui.activity.chatroom.ui.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatix.dlapp.R;

/**
 * 直播间礼物面板，点礼物按钮后显示，点收起隐藏。本版本服务端没有礼物，面板只显示提示
 */
public class GiftPanel extends LinearLayout {

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_gift_panel, this);
        setVisibility(GONE);
        findViewById(R.id.tv_gift_panel_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }
}
