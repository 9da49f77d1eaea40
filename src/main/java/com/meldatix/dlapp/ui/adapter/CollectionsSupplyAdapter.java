/*
 * Shows collected suppliers in a RecyclerView, where each row has a name and a cover image and
 * tapping the row opens SupplyActivity for that supplier. onCreateViewHolder inflates
 * item_supply_collection and binds its three views, and onBindViewHolder fills them from the item
 * at the given position.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CollectionSupplyEntity;
import com.meldatix.dlapp.ui.activity.order.SupplyActivity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class CollectionsSupplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter keeps the caller's own list, not a copy, and reads it on every bind and in
     * getItemCount, so the row count and contents follow that list.
     */
    private List<CollectionSupplyEntity.DataBean.ListBean> dataSet;

    public CollectionsSupplyAdapter(Context context, List<CollectionSupplyEntity.DataBean.ListBean> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.supply_collection_img)
        ImageView supplyCollectionImg;

        @BindView(R.id.supply_collection_name)
        TextView supplyCollectionName;

        @BindView(R.id.goods_gard)
        LinearLayout goodsGard;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_supply_collection, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CollectionSupplyEntity.DataBean.ListBean item = dataSet.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.supplyCollectionName.setText(item.name);
        Util.ImageshopingLoad(context, viewHolder.supplyCollectionImg, item.cover);
        Log.e("========","11111111111");
        // Each bind replaces the listener, so a recycled row opens the supplier of its current
        // item. The supplier id goes out as text in the millid extra.
        viewHolder.goodsGard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SupplyActivity.class).putExtra("millid", item.supplierId + ""));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list at the moment RecyclerView asks for it.
        return dataSet.size();
    }
}
