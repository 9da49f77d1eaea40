/*
 * Renders each fan in the paged list as one row with avatar, name, masked mobile number, join time
 * and mark. The fragment creates the adapter with its Glide RequestManager, which is kept so
 * avatar loads follow that fragment's lifecycle. The base adapter is built in ONLY_FOOTER mode and
 * calls back here for normal rows only: onCreateDefaultViewHolder inflates the row and caches its
 * views in a ViewHolder, and onBindDefaultViewHolder copies one UserFansInfo into those cached
 * views.
 */
package com.meldatix.dlapp.improve.user.fans;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.user.UserFansInfo;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;

/**
 * 我的粉丝Adapter
 */

public class UserFansAdapter extends BaseRecyclerAdapter<UserFansInfo> {

    private RequestManager mImageLoader;

    public UserFansAdapter(Context context, RequestManager imageLoader) {
        // ONLY_FOOTER tells the base adapter which extra rows to add besides the data rows; only
        // default rows reach the two methods below.
        super(context, ONLY_FOOTER);
        mImageLoader = imageLoader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflating with the parent but attachToRoot false keeps the row's layout params without
        // adding it to the RecyclerView twice.
        return new ViewHolder(mInflater.inflate(R.layout.item_list_fans, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, UserFansInfo item, int position) {
        // The cast holds because every default row is created by onCreateDefaultViewHolder as this
        // ViewHolder.
        ViewHolder vh = (ViewHolder) holder;

        ImageLoaderUtils.loadPortrait(mImageLoader, vh.mIvFansIcon, item.getAvatar());
        vh.mTvFansName.setText(item.getNickName());
        // The raw mobile number is never shown; it passes through StringUtils.hideMobile first.
        vh.mTvFansMobile.setText(StringUtils.hideMobile(item.getMobile()));
        vh.mTvFansTime.setText(item.getCreateTime());
        vh.mTvFansMark.setText(item.getUserMark());
    }

    /**
     * Looks up the five row views once per inflated row so binding a recycled row needs no
     * findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mIvFansIcon;
        TextView mTvFansName;
        TextView mTvFansMark;
        TextView mTvFansTime;
        TextView mTvFansMobile;

        ViewHolder(View itemView) {
            super(itemView);

            mIvFansIcon = (CircleImageView) itemView.findViewById(R.id.iv_fans_icon);
            mTvFansName = (TextView) itemView.findViewById(R.id.tv_fans_name);
            mTvFansMark = (TextView) itemView.findViewById(R.id.tv_fans_mark);
            mTvFansTime = (TextView) itemView.findViewById(R.id.tv_fans_time);
            mTvFansMobile = (TextView) itemView.findViewById(R.id.tv_fans_mobile);
        }
    }
}
