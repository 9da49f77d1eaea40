/*
 * Shows red packet entries in a RecyclerView, with one item_red_packet row per entity in the list
 * passed to the constructor. Each row's holder gets its views through ButterKnife.
 * onBindViewHolder then chooses labels, visibility and colours from the entity's type and status,
 * and stores the row position as the container's tag. One click listener, set through
 * setOnClickListener, is attached to every container and reads that tag to tell which row was
 * tapped.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.RedPacketEntity;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list as it is
     * at that moment.
     */
    private List<RedPacketEntity> dataSet;
    private View.OnClickListener onClickListener;

    public RedPacketAdapter(Context context, List<RedPacketEntity> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder;
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding the row to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_red_packet, parent, false);
        itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RedPacketEntity item = dataSet.get(position);
        // Type 1 rows have three states: status 0, status 1, and any other value, which falls to
        // the last branch.
        if (item.getType() == 1) {
            holder.tvType.setText("消费红包");
            int status = item.getStatus();
            // Every branch sets the visibility of all four state views because holders are
            // recycled, and a view left alone would keep what the previous row set.
            if (status == 0) {
                //待领取
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(Color.parseColor("#ffff4444"));
                holder.llFinished.setVisibility(View.GONE);
                holder.tvAmount.setVisibility(View.GONE);
                holder.tvGetOrNot.setVisibility(View.GONE);
            } else if (status == 1) {
                //已领取
                holder.tvStatus.setVisibility(View.GONE);
                holder.llFinished.setVisibility(View.GONE);
                holder.tvAmount.setVisibility(View.VISIBLE);//提示金额
                // The amount shown for a claimed type 1 row is fixed text, not read from the
                // entity.
                holder.tvAmount.setText("200.0");
                holder.tvGetOrNot.setVisibility(View.VISIBLE);
                holder.tvGetOrNot.setBackgroundResource(R.drawable.bind_edit_bg);
                holder.tvGetOrNot.setText("已领");
                holder.tvGetOrNot.setTextColor(Color.GRAY);
            } else {
                //已结束
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(Color.GRAY);
                holder.llFinished.setVisibility(View.VISIBLE);
                holder.tvAmount.setVisibility(View.GONE);
                holder.tvGetOrNot.setVisibility(View.GONE);
            }

        } else if (item.getType() == 2) {
            // Type 2 rows always hide the status and finished views and show the amount and badge.
            // Only the badge style depends on status: 0 gives the dark border style, and any other
            // value gives the same grey style as a claimed type 1 row.
            int status = 0;
            holder.tvType.setText("分享红包");
            status = item.getStatus();
            holder.tvStatus.setVisibility(View.GONE);
            holder.llFinished.setVisibility(View.GONE);
            holder.tvGetOrNot.setVisibility(View.VISIBLE);
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText("5.0");
            if (status == 0) {
                //待领取
                holder.tvGetOrNot.setBackgroundResource(R.drawable.border_dark_radius);
                holder.tvGetOrNot.setText("可领");
                holder.tvGetOrNot.setTextColor(Color.parseColor("#000000"));
            } else {
                //已领取
                holder.tvGetOrNot.setBackgroundResource(R.drawable.bind_edit_bg);
                holder.tvGetOrNot.setText("已领");
                holder.tvGetOrNot.setTextColor(Color.GRAY);
            }
        }
        // A type other than 1 or 2 skips both branches, so only the description, tag and listener
        // are set, and the other views keep what the recycled holder last showed.
        holder.tvDesc.setText(item.getDesc());
        // The tag holds the position at bind time; the shared listener reads it back to find the
        // tapped entity.
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(onClickListener);
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return dataSet.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindViewHolder uses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_red_img)
        ImageView ivRed;
        @BindView(R.id.item_red_type)
        TextView tvType;
        @BindView(R.id.item_red_desc)
        TextView tvDesc;
        @BindView(R.id.item_red_datetime)
        TextView tvDatetime;

        @BindView(R.id.item_red_get_rl)
        RelativeLayout rlGed;
        @BindView(R.id.item_red_get)
        TextView tvStatus;

        @BindView(R.id.item_red_container)
        RelativeLayout rlContainer;

        @BindView(R.id.item_red_finished_ll)
        LinearLayout llFinished;
        @BindView(R.id.item_red_amount)
        TextView tvAmount;
        @BindView(R.id.item_item_red_status)
        TextView tvGetOrNot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only rows bound after this call get the new listener, because the listener is attached in
     * onBindViewHolder.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
