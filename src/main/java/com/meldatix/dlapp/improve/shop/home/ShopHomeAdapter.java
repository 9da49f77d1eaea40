/*
 * Binds live-room entries into a RecyclerView list with a header slot. Each row shows the room's
 * cover, the host's portrait and name, the room title, and either an audience count or a not-live
 * label. The base adapter drives creation and binding; this class supplies the item holder and
 * reuses the header view the base already holds. Both images load through one Glide request
 * manager tied to the given context.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.live.LiveRoom;
import com.meldatix.dlapp.widget.CircleImageView;

import java.util.Locale;

public class ShopHomeAdapter extends BaseRecyclerAdapter<LiveRoom> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private RequestManager mImageLoader;

    public ShopHomeAdapter(Context context) {
        // BOTH_HEADER_FOOTER asks the base adapter for a header and a footer slot. Registering
        // this object as the header callback below is what lets it build the header holder.
        super(context, BOTH_HEADER_FOOTER);
        mImageLoader = Glide.with(context);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveRoomHolder(mInflater.inflate(R.layout.item_list_live_room, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LiveRoom item, int position) {
        LiveRoomHolder vh = (LiveRoomHolder) holder;
        // Holders are recycled, so both branches set visibility, text and colour; leaving one out
        // of either branch would carry the previous room's state into this row.
        if (item.isPublish()) {
            vh.mIvLiveRoomPublish.setVisibility(View.VISIBLE);
            vh.mTvLiveRoomNum.setTextColor(vh.mNumDefaultColors);
            // Live rooms show the online count with a viewer suffix, so 12 gives "12 观看". The
            // colour is reset to the colours captured when the holder was made, which undoes the
            // red a not-live row may have left.
            vh.mTvLiveRoomNum.setText(String.format(Locale.CHINA, "%d 观看", item.getOnlineUserNum()));
        } else {
            vh.mIvLiveRoomPublish.setVisibility(View.GONE);
            vh.mTvLiveRoomNum.setText("未开播");
            vh.mTvLiveRoomNum.setTextColor(mContext.getResources().getColor(R.color.activity_red));
        }
        vh.mTvUserName.setText(item.getUserName());
        vh.mTvLiveRoomName.setText(item.getLiveName());
        ImageLoaderUtils.loadPortrait(mImageLoader, vh.mIvPortrait, item.getUserAvatar());
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvLiveRoomBg, item.getLiveCover());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Built from the header view held by the base adapter, so the header row shows that view
        // as it was inflated and filled by the fragment.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private static final class LiveRoomHolder extends RecyclerView.ViewHolder {

        ImageView mIvLiveRoomBg;
        CircleImageView mIvPortrait;
        TextView mTvUserName;
        ImageView mIvLiveRoomPublish;
        TextView mTvLiveRoomName;
        TextView mTvLiveRoomNum;
        ColorStateList mNumDefaultColors;

        LiveRoomHolder(View itemView) {
            super(itemView);
            mIvLiveRoomBg = (ImageView) itemView.findViewById(R.id.iv_live_room_bg);
            mIvPortrait = (CircleImageView) itemView.findViewById(R.id.iv_portrait);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mIvLiveRoomPublish = (ImageView) itemView.findViewById(R.id.iv_live_room_publish);
            mTvLiveRoomName = (TextView) itemView.findViewById(R.id.tv_live_room_name);
            mTvLiveRoomNum = (TextView) itemView.findViewById(R.id.tv_live_room_num);
            // Read once from the freshly inflated layout, before any binding recolours the text,
            // so later resets restore the layout's own colours.
            mNumDefaultColors = mTvLiveRoomNum.getTextColors();
            mIvLiveRoomBg = (ImageView) itemView.findViewById(R.id.iv_live_room_bg);
        }
    }
}
