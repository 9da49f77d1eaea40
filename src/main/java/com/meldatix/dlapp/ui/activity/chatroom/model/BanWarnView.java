/*
 * Chat message view for a muted user: it inflates the shared system-message layout into itself
 * and, whatever content or sender it is given, shows the same red notice.
 */
package com.meldatix.dlapp.ui.activity.chatroom.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.chatroom.messageview.BaseMsgView;

import io.rong.imlib.model.MessageContent;

/**
 * 已被禁言消息界面
 */
public class BanWarnView extends BaseMsgView {
    private TextView tvInfo;

    public BanWarnView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the view, so findViewById searches
        // the newly added children.
        tvInfo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        tvInfo.setText("系统消息  已被管理员禁言");
        tvInfo.setTextColor(getResources().getColor(R.color.activity_red));
    }
}
