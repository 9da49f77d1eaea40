/*
 * Shows shipment tracking entries in a RecyclerView, one row per ExpressEntity in the held list.
 * Each bind first resets every text to gray and placeholder values. It then paints the first row
 * red with tag V. Finally it sets the status label from the entity's numeric status, hiding it and
 * clearing the tag when status is 0. Apart from the status, only the description comes from the
 * entity; the time slot and time texts are fixed.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ExpressEntity;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.ItemViewHolder> {
    private Context context;
    private List<ExpressEntity> dataSet;


    public ExpressAdapter(Context context, List<ExpressEntity> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row's XML layout_width and layout_height are not applied, so
        // RecyclerView gives the row its own default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_express,null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ExpressEntity express =  dataSet.get(position);
        ItemViewHolder viewHolder = holder;
        viewHolder.tvTimeSlot.setText("今天");
        viewHolder.tvTime.setText("15:15");

        viewHolder.tvDesc.setText(express.getDesc());
        // Resetting to gray on every bind matters because holders are recycled; without it a
        // holder once bound at position 0 would stay red elsewhere.
        viewHolder.tvTimeSlot.setTextColor(Color.GRAY);
        viewHolder.tvTime.setTextColor(Color.GRAY);
        viewHolder.tvTag.setTextColor(Color.GRAY);
        viewHolder.tvStatus.setTextColor(Color.GRAY);
        viewHolder.tvDesc.setTextColor(Color.GRAY);
        viewHolder.tvTag.setText("A");


        // Only the first row is highlighted. Example: with three entries, position 0 is red with
        // tag V, and positions 1 and 2 stay gray with tag A.
        if(position==0){
            viewHolder.tvTimeSlot.setTextColor(Color.RED);
            viewHolder.tvTime.setTextColor(Color.RED);
            viewHolder.tvTag.setTextColor(Color.RED);
            viewHolder.tvStatus.setTextColor(Color.RED);
            viewHolder.tvDesc.setTextColor(Color.RED);
            viewHolder.tvTag.setText("V");
        }else if(position==dataSet.size()-1){

        }
        int status = express.getStatus();
        // This check runs after the position styling, so status 0 clears the tag even on the first
        // row, replacing V with an empty string.
        if(status==0){
            viewHolder.tvStatus.setVisibility(View.GONE);
            viewHolder.tvTag.setText("");
        }else {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            // Statuses 3 and 5 show the same label. A value outside 0 to 6 makes the label visible
            // without setting its text, so a recycled row shows its previous status.
            switch (status){
                case 1:viewHolder.tvStatus.setText("已下单");break;
                case 2:viewHolder.tvStatus.setText("已出库");break;
                case 3:viewHolder.tvStatus.setText("运输中");break;
                case 4:viewHolder.tvStatus.setText("派送中");break;
                case 5:viewHolder.tvStatus.setText("运输中");break;
                case 6:viewHolder.tvStatus.setText("已签收");break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ItemViewHolder  extends RecyclerView.ViewHolder{


        @BindView(R.id.item_express_time_slot)
        TextView tvTimeSlot;
        @BindView(R.id.item_express_time)
        TextView tvTime;
        @BindView(R.id.item_express_tag)
        TextView tvTag;
        @BindView(R.id.item_express_status)
        TextView tvStatus;
        @BindView(R.id.item_express_desc)
        TextView tvDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
