/*
 * Shows a system notice that a user has been muted for a number of minutes. setContent resolves
 * the name from the message's UserInfo or from the local LiveUserInfoEntity cache, then combines
 * it with the ban duration from the ChatroomUserBan content.
 */
package com.meldatix.dlapp.ui.activity.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LiveUserInfoEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomUserBan;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserBanView extends BaseMsgView {
    private TextView tvInfo;
    private ApiService restclient;

    public UserBanView(Context context) {
        super(context);
        tvInfo = (TextView)LayoutInflater.from(getContext())
                .inflate(R.layout.msg_system_view,this)
                .findViewById(R.id.tv_system_info);
    }
    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        if(msgContent instanceof ChatroomUserBan){
            UserInfo userInfo = msgContent.getUserInfo();
            ((ChatroomUserBan) msgContent).getId();
            String name = "";
            // No server lookup is made here. Without user info and a matching cached row, the name
            // is empty; with several matches, the last one wins.
            if(userInfo == null){
                List<LiveUserInfoEntity> liveUserInfoEntityList = new ArrayList<>();
                liveUserInfoEntityList = DataSupport.findAll(LiveUserInfoEntity.class);
                if(liveUserInfoEntityList.size() > 0){
                    for (LiveUserInfoEntity item: liveUserInfoEntityList) {
                        if(item.getUserId().equals(senderUserId)){
                            name = item.getName();
                        }
                    }
                }

            }else{
                name = userInfo.getName();
            }
            int duration = ((ChatroomUserBan) msgContent).getDuration();
            // The duration is printed as-is, followed by the word for minutes. For example, a
            // duration of 10 yields a notice that the user is muted for 10 minutes.
            tvInfo.setText("系统通知:  " + name + " 被禁言 " + duration + " 分钟");
        }
    }

}
