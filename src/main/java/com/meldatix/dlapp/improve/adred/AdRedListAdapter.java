/*
 * Binds AdRedItem rows for the red-packet dialog. Each row shows a title, a fixed tagline, an
 * optional gender icon, a name and a portrait loaded through Glide. Clicks on a row's close or
 * receive button go to one AdRedDialogClickListener set by the owner. If no listener is set, those
 * clicks do nothing.
 */
package com.meldatix.dlapp.improve.adred;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.OnMultiClickListener;

/**
 * 广告红包条目列表适配器
 */

public class AdRedListAdapter extends BaseRecyclerAdapter<AdRedItem> {

    private RequestManager mImageLoader;
    private AdRedDialogClickListener mDialogClickListener;

    public AdRedListAdapter(Context context) {
        super(context, NEITHER);
        // Glide is bound to the adapter's context, so image loads follow that context's lifecycle.
        mImageLoader = Glide.with(mContext);
    }

    public void setDialogClickListener(AdRedDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_adred, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final AdRedItem item, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A null or empty title or name falls back to fixed placeholder text, and the message line
        // is always the same fixed text.
        viewHolder.mTvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "广告红包" : item.getTitle());
        viewHolder.mTvMessage.setText("广告红包让您的生活更便捷");
        // Rows are recycled, so visibility is set in both branches. A null limit hides the icon, 0
        // picks the woman icon and any other value the man icon.
        if (item.getLimitSex() == null) {
            viewHolder.mIvGender.setVisibility(View.GONE);
        } else {
            viewHolder.mIvGender.setVisibility(View.VISIBLE);
            viewHolder.mIvGender.setImageResource(item.getLimitSex() == 0 ? R.mipmap.ic_red_woman : R.mipmap.ic_red_man);

        }
        viewHolder.mTvName.setText(TextUtils.isEmpty(item.getName()) ? "暂无昵称" : item.getName());
        ImageLoaderUtils.loadPortrait(mImageLoader, viewHolder.mIvPortrait, item.getAvatar());

        // Listeners are replaced on every bind so each captures the current item and position.
        // That position is the one at bind time and is not updated if items shift without a
        // rebind.
        viewHolder.mIvClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mDialogClickListener != null) {
                    mDialogClickListener.onClose();
                }
            }
        });

        viewHolder.mTvReceive.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mDialogClickListener != null) {
                    mDialogClickListener.onItemClick(position, item);
                }
            }
        });

    }

    /**
     * Caches the row's views, looked up once per inflated row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvGender;
        CircleImageView mIvPortrait;
        TextView mTvName;
        TextView mTvTitle;
        TextView mTvMessage;
        ImageView mIvClose;
        TextView mTvReceive;

        public ViewHolder(View itemView) {
            super(itemView);

            this.mTvTitle = itemView.findViewById(R.id.tv_title);
            this.mTvMessage = itemView.findViewById(R.id.tv_message);
            this.mIvGender = itemView.findViewById(R.id.iv_gender);
            this.mIvPortrait = itemView.findViewById(R.id.iv_portrait);
            this.mTvName = itemView.findViewById(R.id.tv_name);
            this.mIvClose = itemView.findViewById(R.id.iv_close);
            this.mTvReceive = itemView.findViewById(R.id.tv_receive);
        }
    }
}
