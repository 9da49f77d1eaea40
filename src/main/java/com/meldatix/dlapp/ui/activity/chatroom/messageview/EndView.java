/*
 * Renders the system notice that the live broadcast has ended, using the shared system-message
 * layout.
 */
package com.meldatix.dlapp.ui.activity.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomEnd;

import io.rong.imlib.model.MessageContent;

public class EndView extends BaseMsgView {
    private TextView tvInfo;

    public EndView(Context context) {
        super(context);

        tvInfo = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.msg_system_view,this)
                .findViewById(R.id.tv_system_info);
    }


    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        // The notice text is fixed: it says the live broadcast has ended and includes no data from
        // the message. Other content types leave the text untouched.
        if(msgContent instanceof ChatroomEnd){
            ((ChatroomEnd) msgContent).getDuration();
            tvInfo.setText("系统通知:  本次直播已结束");
        }
    }
}
