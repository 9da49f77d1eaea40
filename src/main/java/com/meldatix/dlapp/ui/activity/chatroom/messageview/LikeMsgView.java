/*
 * Renders a chat row saying a user gave the host some number of likes. setContent takes the
 * sender's name from the message's UserInfo or from the local LiveUserInfoEntity cache and fills
 * both texts at once. When the cache is empty, it also starts a server lookup whose callback
 * rewrites the texts and caches the fetched user.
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
import com.meldatix.dlapp.ui.activity.chatroom.message.ChatroomLike;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class LikeMsgView extends BaseMsgView{
    private TextView infoText,username;
    private ApiService restclient;
    public LikeMsgView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_info_view,this);
        username = (TextView) view.findViewById(R.id.username);
        infoText = (TextView) view.findViewById(R.id.info_text);
    }

    @Override
    public void setContent(MessageContent msgContent, String senderUserId) {
        UserInfo userInfo = msgContent.getUserInfo();
        String name = "";
        if(userInfo == null){
            List<LiveUserInfoEntity> liveUserInfoEntityList = new ArrayList<>();
            liveUserInfoEntityList = DataSupport.findAll(LiveUserInfoEntity.class);
            // The server is asked only when the cache has no rows at all. A non-empty cache
            // without the sender leaves the name empty.
            if(liveUserInfoEntityList.size() > 0){
                for (LiveUserInfoEntity item: liveUserInfoEntityList) {
                    if(item.getUserId().equals(senderUserId)){
                        name = item.getName();
                    }
                }
            }else{
                getUserInfo(msgContent, senderUserId);
            }
        }else{
            name = userInfo.getName();
        }
        // Set immediately, so with an empty cache the row shows an empty name until the callback
        // replaces it.
        username.setText(name +":  ");
        // Callers must pass ChatroomLike content here, because other types fail this cast.
        infoText.setText("给主播点了" + ((ChatroomLike)msgContent).getCounts() + "个赞");
    }


    /**
     * msgContent is passed only so the callback can rebuild the like-count text.
     */
    private void getUserInfo(final MessageContent msgContent, final String id){
        restclient = RestClients.getClient();
        Call<RoomUserInfoEntity> call = restclient.getRoomUserIfo(id);
        call.enqueue(new Callback<RoomUserInfoEntity>() {
            @Override
            public void onResponse(Response<RoomUserInfoEntity> response) {
                if(response.isSuccess()){
                    RoomUserInfoEntity roomUserInfoEntity = response.body();
                    // Only a code of 0 updates the row and saves the user. Other codes,
                    // unsuccessful responses and failures change nothing.
                    if(roomUserInfoEntity.code == 0){
                        username.setText(roomUserInfoEntity.data.cloudName +":  ");
                        infoText.setText("给主播点了" + ((ChatroomLike)msgContent).getCounts() + "个赞");
                        LiveUserInfoEntity liveUserInfoEntity = new LiveUserInfoEntity();
                        liveUserInfoEntity.setName(roomUserInfoEntity.data.cloudName);
                        liveUserInfoEntity.setPortrait(roomUserInfoEntity.data.cloudPortrait);
                        liveUserInfoEntity.setUserId(roomUserInfoEntity.data.cloudId);
                        // Saved so that later messages from this user resolve locally without
                        // another request.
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
