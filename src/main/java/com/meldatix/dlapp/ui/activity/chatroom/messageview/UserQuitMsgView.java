/*
 * Renders a chat row saying a user left the live room. setContent resolves the name from UserInfo
 * or from the local LiveUserInfoEntity cache, stamps currentTime and schedules checkAfter, so only
 * the latest call on this view draws.
 */
package com.meldatix.dlapp.ui.activity.chatroom.messageview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LiveUserInfoEntity;
import com.meldatix.dlapp.network.ApiService;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserQuitMsgView extends BaseMsgView{
    private TextView msgText,username;
    private ApiService restclient;
    private long currentTime;
    public UserQuitMsgView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view,this);
        username = (TextView) view.findViewById(R.id.username);
        msgText = (TextView) view.findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        UserInfo userInfo = msgContent.getUserInfo();
        String name = "";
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
        // Example: calls at 1000 ms and 1200 ms post checks for 1500 and 1700. The first check
        // sees currentTime 1200, not 1000, and draws nothing; the second check draws. Two calls in
        // the same millisecond share a stamp, and both draw.
        currentTime = System.currentTimeMillis();
        checkAfter(currentTime,name);
    }
    // Shows the quit text only if no newer content was set within 500 ms
    public void checkAfter(final long lastTime, final String name){
        // A no-argument Handler binds to the calling thread's Looper, so setContent must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(lastTime == currentTime){
                    username.setText(name + ":  ");
                    msgText.setText("离开了直播间");
                }
            }
        },500);

    }
}
