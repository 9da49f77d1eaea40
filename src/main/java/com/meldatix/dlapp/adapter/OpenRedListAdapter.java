/*
 * Binds a RecyclerView of received entries for an opened red packet, showing each receiver's
 * avatar, nickname, receive time and amount. The rows come straight from the list passed to the
 * constructor, which the adapter never changes.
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
import com.meldatix.dlapp.entity.AdOpenRedDetailEntity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.ArrayList;

public class OpenRedListAdapter extends RecyclerView.Adapter<OpenRedListAdapter.SupplyOrderViewHolder> {
    private Context context;
    private ArrayList<AdOpenRedDetailEntity.DataBean.ReceivedRedListBean> list;


    public OpenRedListAdapter(Context context, ArrayList<AdOpenRedDetailEntity.DataBean.ReceivedRedListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public OpenRedListAdapter.SupplyOrderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each holder gets its own inflated row, with child lookups done once in the holder's
        // constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reddetial, null);
        SupplyOrderViewHolder holder = new SupplyOrderViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(OpenRedListAdapter.SupplyOrderViewHolder holder, int position) {
        final AdOpenRedDetailEntity.DataBean.ReceivedRedListBean receiverListBean = list.get(position);
        // The amount is formatted by StringUtils.toDecimalString2 and followed by a fixed points
        // label.
        holder.item_reddetial_amount.setText(StringUtils.toDecimalString2(receiverListBean.amount) + "消费积分");
        holder.item_reddetial_name.setText(receiverListBean.nickName);
        holder.item_reddetial_time.setText(receiverListBean.receiveTime);
        // The avatar is loaded through the app's Util loader rather than through Glide directly.
        Util.ImagemyLoad(context,holder.reddetial_img,receiverListBean.avatar);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the four row views found by id in the constructor.
     */
    class SupplyOrderViewHolder extends RecyclerView.ViewHolder {
        TextView item_reddetial_amount;
        TextView item_reddetial_time;
        TextView item_reddetial_name;
        ImageView reddetial_img;

        SupplyOrderViewHolder(View convertView) {
            super(convertView);
            item_reddetial_amount = (TextView) convertView.findViewById(R.id.item_reddetial_amount);
            item_reddetial_time = (TextView) convertView.findViewById(R.id.item_reddetial_time);
            item_reddetial_name = (TextView) convertView.findViewById(R.id.item_reddetial_name);
            reddetial_img = (ImageView) convertView.findViewById(R.id.reddetial_img);
        }
    }

}
