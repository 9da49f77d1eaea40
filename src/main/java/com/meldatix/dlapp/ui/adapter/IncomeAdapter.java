/*
 * Shows CollectionsEntity records as item_income rows below an optional header. The count, the
 * view type and the data index all follow from whether VIEW_HEADER is set. getItemCount adds one
 * for it, getItemViewType marks position 0 as the header, and onBindViewHolder shifts positions
 * back by one. addHeaderView can succeed only once.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CollectionsEntity;

import java.util.List;

/**
 * An optional header at position 0, then rows inflated from item_income and filled from dataSet.
 */
public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CollectionsEntity> dataSet;
    /**
     * Null means no header. This one reference decides the count, the position-0 type and the
     * index shift.
     */
    private View VIEW_HEADER;
    /**
     * onCreateViewHolder compares viewType against these values: 0 is the header and 1 is a data
     * row.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;

    public IncomeAdapter(Context context, List<CollectionsEntity> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the stored header view itself instead of inflating one. onBindViewHolder
            // leaves this holder untouched.
            return new RecyclerView.ViewHolder(VIEW_HEADER) {
            };
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_income, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, position 3 reads dataSet index 2. Without one, positions map straight to
        // indexes.
        int realPostion = haveHeaderView() ? (position - 1) : position;
        CollectionsEntity item = dataSet.get(realPostion);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvName.setText(item.getTitle());
        // String.valueOf turns the numbers into text. An int handed straight to setText would be
        // taken as a string resource id.
        viewHolder.tvOrigin.setText(String.valueOf(item.getPrice()));
        viewHolder.tvIntegral.setText("- 积分" + item.getIntegral());
        viewHolder.tvCoins.setText("- 消费积分" + item.getCoins());

        viewHolder.tvDatetime.setText(item.getDatetime());
        viewHolder.tvDesc.setText(item.getDesc());
        viewHolder.tvDiscount.setText(String.valueOf(item.getAmount()));

        // A give value of 0 still shows its button, e.g. '赠0消费积分'. Only negative values hide it.
        // Both branches set visibility because holders are reused.
        if (item.getCoinGive() >= 0) {
            viewHolder.btnCoin.setVisibility(View.VISIBLE);
            viewHolder.btnCoin.setText("赠" + item.getCoinGive() + "消费积分");

        } else {
            viewHolder.btnCoin.setVisibility(View.GONE);
        }
        if (item.getIntegralGive() >= 0) {
            viewHolder.btnIntegral.setVisibility(View.VISIBLE);
            viewHolder.btnIntegral.setText("赠" + item.getIntegralGive() + "积分");
        } else {
            viewHolder.btnIntegral.setVisibility(View.GONE);
        }
    }


    /**
     * Throws if a header is already present. Otherwise the view gets full width and wrap-content
     * height and is stored, then notifyItemInserted(0) moves every existing row down one position.
     */
    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            throw new IllegalStateException("headView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // Counts data rows, plus one position for the header when present.
        return haveHeaderView() ? dataSet.size() + 1 : dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so without a header position 0 is an ordinary row.
        return (haveHeaderView() && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_income_name)
        TextView tvName;
        @BindView(R.id.item_income_price_origin)
        TextView tvOrigin;
        @BindView(R.id.item_income_integral)
        TextView tvIntegral;
        @BindView(R.id.item_income_coin)
        TextView tvCoins;
        @BindView(R.id.item_income_datetime)
        TextView tvDatetime;
        @BindView(R.id.item_income_desc)
        TextView tvDesc;
        @BindView(R.id.item_income_price_discount)
        TextView tvDiscount;
        @BindView(R.id.item_income_integral_give)
        Button btnIntegral;
        @BindView(R.id.item_income_coin_give)
        Button btnCoin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
