/*
 * Renders a chat row saying a user entered the live room. setContent takes the sender's name from
 * the message's UserInfo or from the local LiveUserInfoEntity cache and shows it at once. When no
 * cached row matches, an asynchronous server lookup rewrites the row and caches the fetched user
 * for later messages.
 */
package com.meldatix.dlapp.ui.activity.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LiveUserInfoEntity;
import com.meldatix.dlapp.entity.RoomUserInfoEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class WelcomeMsgView extends BaseMsgView{
    private TextView msgText,username;
    private ApiService restclient;
    public WelcomeMsgView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view,this);
        username = (TextView) view.findViewById(R.id.username);
        msgText = (TextView) view.findViewById(R.id.msg_text);
    }

    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        String name = "";
        UserInfo userInfo = msgContent.getUserInfo();
        // Stays true until a cached row matches the sender, so both an empty cache and a cache
        // without this user trigger the server lookup.
        boolean flag = true;
        if(userInfo == null){
            List<LiveUserInfoEntity> liveUserInfoEntityList = new ArrayList<>();
            liveUserInfoEntityList = DataSupport.findAll(LiveUserInfoEntity.class);
            if(liveUserInfoEntityList.size() > 0){
                for (LiveUserInfoEntity item: liveUserInfoEntityList) {
                    if(item.getUserId().equals(senderUserId)){
                        name = item.getName();
                        flag = false;
                    }
                }

            }
            if(flag){
                getUserInfo(senderUserId);
            }
        }else{
            name = userInfo.getName();
        }
        // Runs before any lookup returns, so an unknown sender first appears with an empty name.
        username.setText(name +":  ");
        msgText.setText("进入直播间");
    }

    /**
     * The request is enqueued asynchronously. The view keeps showing whatever setContent wrote
     * until the callback runs.
     */
    private void getUserInfo(final String id){
        restclient = RestClients.getClient();
        Call<RoomUserInfoEntity> call = restclient.getRoomUserIfo(id);
        call.enqueue(new Callback<RoomUserInfoEntity>() {
            @Override
            public void onResponse(Response<RoomUserInfoEntity> response) {
                if(response.isSuccess()){
                    RoomUserInfoEntity roomUserInfoEntity = response.body();
                    // Only a body code of 0 updates the texts and caches the user. Unsuccessful
                    // responses, other codes and failures leave the row unchanged.
                    if(roomUserInfoEntity.code == 0){
                        username.setText(roomUserInfoEntity.data.cloudName + ":  ");
                        msgText.setText("进入直播间");
                        LiveUserInfoEntity liveUserInfoEntity = new LiveUserInfoEntity();
                        liveUserInfoEntity.setName(roomUserInfoEntity.data.cloudName);
                        liveUserInfoEntity.setPortrait(roomUserInfoEntity.data.cloudPortrait);
                        liveUserInfoEntity.setUserId(roomUserInfoEntity.data.cloudId);
                        // Once saved, later welcome messages from this user match in the cache and
                        // skip the request.
                        liveUserInfoEntity.save();
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
