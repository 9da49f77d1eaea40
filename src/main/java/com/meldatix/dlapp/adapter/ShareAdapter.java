/*
 * Share board adapter: each SnsPlatform becomes a row with the platform's display word and a
 * bundled icon chosen by platform type. Taps are reported through an optional OnItemClickListener
 * as the row position, which indexes the same list passed to the constructor.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.List;

/**
 * 分享面板：每个平台一个图标和名称，点击回调平台在列表中的位置
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private Context mContext;
    private List<SnsPlatform> mPlatforms;
    private OnItemClickListener mOnItemClickListener;

    public ShareAdapter(Context context, List<SnsPlatform> platforms) {
        mContext = context;
        mPlatforms = platforms;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SnsPlatform platform = mPlatforms.get(position);
        // mShowWord is the platform's own display text and is used as-is for the title.
        holder.mTvTitle.setText(platform.mShowWord);
        // Only four platform constants map to an icon here. For any other platform the default
        // branch sets nothing, and the image view is left untouched.
        switch (platform.mPlatform) {
            case WEIXIN:
                holder.mIvIcon.setImageResource(R.mipmap.ic_share_wechat);
                break;
            case WEIXIN_CIRCLE:
                holder.mIvIcon.setImageResource(R.mipmap.ic_share_wechat_circle);
                break;
            case QQ:
                holder.mIvIcon.setImageResource(R.mipmap.ic_share_qq);
                break;
            case ALIPAY:
                holder.mIvIcon.setImageResource(R.mipmap.ic_share_alipay);
                break;
            default:
                break;
        }
        // The position captured at bind time is passed to the callback, and nothing happens when
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null platform list gives an empty board instead of a crash.
        return mPlatforms == null ? 0 : mPlatforms.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds the icon and title views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_share_icon);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_share_title);
        }
    }
}
