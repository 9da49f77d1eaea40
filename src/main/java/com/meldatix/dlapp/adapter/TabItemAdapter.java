/*
 * Binds live-stream entries to rows showing cover, host avatar, host name, stream title and a
 * viewer line, and forwards row taps to an OnItemClickListener by position. A published stream
 * shows the live icon and "N观看" in the text view's original colors; an unpublished one hides the
 * icon and shows 未开播 in red. Because holders are recycled, the original colors are captured once
 * per holder so a row that was red can be restored.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LiveListEntity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class TabItemAdapter extends RecyclerView.Adapter<TabItemAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LiveListEntity.DataBean.ListBean> mList;

    public TabItemAdapter(Context context, List<LiveListEntity.DataBean.ListBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mList.size()>0) {

            if (mList.get(position).publish) {
                holder.live_stuse.setVisibility(View.VISIBLE);
                // For example, 120 online users gives "120观看".
                holder.live_num.setText(mList.get(position).onlineUserNum + "观看");
                // Restores the color captured in the holder, undoing any red set when this holder
                // last showed an unpublished stream.
                holder.live_num.setTextColor(holder.live_num_color);
            } else {
                holder.live_stuse.setVisibility(View.GONE);
                holder.live_num.setText("未开播");
                holder.live_num.setTextColor(mContext.getResources().getColor(R.color.activity_red));
            }
            holder.live_name.setText(mList.get(position).userName);
            holder.live_live_name.setText(mList.get(position).liveName);
            Util.ImageshopingLoad(mContext, holder.iv_live_pic, mList.get(position).liveCover);
            Util.ImagemyLoad(mContext, holder.user_img, mList.get(position).userAvatar);
            holder.live_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before any tap; the position is the one captured at
                    // bind time.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList != null ? mList.size() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_live_pic;
        ImageView user_img;
        TextView live_live_name;
        TextView live_num;
        TextView live_name;
        LinearLayout live_item;
        ImageView live_stuse;
        ColorStateList live_num_color;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_live_pic = (ImageView) itemView.findViewById(R.id.iv_live_pic);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            live_live_name = (TextView) itemView.findViewById(R.id.live_live_name);
            live_num = (TextView) itemView.findViewById(R.id.live_num);
            // Read right after lookup, before any bind recolors the view, so it holds the layout's
            // own ColorStateList, including any state-dependent colors.
            live_num_color = live_num.getTextColors();
            live_name = (TextView) itemView.findViewById(R.id.live_name);
            live_item = (LinearLayout) itemView.findViewById(R.id.live_item);
            live_stuse = (ImageView)itemView. findViewById(R.id.live_stuse);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
