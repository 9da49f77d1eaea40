/*
 * Lists followed streamers in a RecyclerView, one item_follow_list row per entry of the caller's
 * list. Each row shows an avatar, a name and a coloured fan count. When the publish flag is set,
 * the label becomes tappable: it requests a pull URL and, on code 0, opens LivePlayActivity with
 * that URL. Otherwise the label shows the last broadcast time. The cancel button hands the row's
 * roomId to the FollowListInterface, so setFollowListInterface must run before any cancel tap.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.FollowLiveListEntity;
import com.meldatix.dlapp.entity.PullUrlEntity;
import com.meldatix.dlapp.interactor.FollowListInterface;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.liveplayer.LivePlayActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;
import com.meldatix.dlapp.widget.SimplexToast;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list directly.
     * Whoever changes it must notify the adapter.
     */
    private List<FollowLiveListEntity.DataBean.ListBean> dataSet;
    /**
     * Null until setFollowListInterface is called, and the cancel click dereferences it.
     */
    private FollowListInterface followListInterface;
    public void setFollowListInterface(FollowListInterface followListInterface) {
        this.followListInterface = followListInterface;
    }
    public FollowListAdapter(Context context, List<FollowLiveListEntity.DataBean.ListBean> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }
    private String detial = "";
    private boolean isPublic = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_follow_list, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FollowLiveListEntity.DataBean.ListBean item = dataSet.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Util.ImagemyLoad(context, viewHolder.itemFollowAvater, item.userAvatar);
        // Html.fromHtml renders the font tag, so favoriteCount 12 shows as '粉丝数: 12 个' with only
        // the 12 in red.
        String fanscount = "粉丝数: <font color=#D4000C>" + item.favoriteCount + "</font> 个";
        viewHolder.itemFollowFansCount.setText(Html.fromHtml(fanscount));
        viewHolder.itemFollowLiveName.setText(item.userName);
        // Holders are recycled, so both branches set the label's click listener. The offline
        // branch clears it so a reused holder cannot keep a former live row's action.
        if (item.publish) {
            viewHolder.itemFollowTv.setText("正在直播...前往>");
            // The lambda captures this bound item, so the request uses that row's room id, chat
            // room id, avatar and name.
            viewHolder.itemFollowTv.setOnClickListener(view -> getPulUrl(item.roomId,item.chatRoomId,item.userAvatar,item.userName));
        } else {
            String lastPublishTime = item.lastPublishTime;
            // When StringUtils.isEmpty reports the time as empty, '未知' is shown in its place.
            if (StringUtils.isEmpty(lastPublishTime)) {
                lastPublishTime = "未知";
            }
            String agent = "上次直播: <font color=#D4000C>" + lastPublishTime + "</font>";
            viewHolder.itemFollowTv.setText(Html.fromHtml(agent));
            viewHolder.itemFollowTv.setOnClickListener(null);
        }
        viewHolder.itemCancelFollow.setOnClickListener(view -> followListInterface.cancleFollow(item.roomId));
    }
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_follow_avater)
        CircleImageView itemFollowAvater;
        @BindView(R.id.item_follow_live_name)
        TextView itemFollowLiveName;
        @BindView(R.id.item_follow_fans_count)
        TextView itemFollowFansCount;
        @BindView(R.id.item_follow_tv)
        TextView itemFollowTv;
        @BindView(R.id.item_cancel_follow)
        LinearLayout itemCancelFollow;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ApiService restclient;

    /**
     * Asynchronously asks the server for the pull URL of room id and starts the player. The id is
     * sent as an int but passed on as the string extra 'id'. The chat room id, avatar and name are
     * passed through unchanged as extras.
     */
    private void getPulUrl(int id,String roomId,String avater,String nickName) {
        restclient = RestClients.getClient();
        Call<PullUrlEntity> call = restclient.getPullUrl(id);
        call.enqueue(new Callback<PullUrlEntity>() {
            @Override
            public void onResponse(Response<PullUrlEntity> response) {
                // An unsuccessful HTTP response and onFailure both end without feedback, so a tap
                // can appear to do nothing.
                if (response.isSuccess()) {
                    PullUrlEntity pullUrlEntity = response.body();
                    // Code 0 means success. Any other code shows a toast whose text
                    // ApiResultEnum.valueOfCodeMessage builds from the code and the server
                    // message.
                    if (pullUrlEntity.code == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("id", id+"");
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("url", pullUrlEntity.data.pullUrl);
                        intent.putExtra("avater", avater);
                        intent.putExtra("nickName", nickName);
                        intent.setClass(context, LivePlayActivity.class);
                        ActivityUtils.startActivity(intent);
                    } else {
                        SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(pullUrlEntity.code, pullUrlEntity.message));
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

}
