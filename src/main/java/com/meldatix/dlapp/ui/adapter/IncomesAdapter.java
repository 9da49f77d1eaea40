/*
 * Shows CollectionsEntity records as item_income rows between an optional header and an optional
 * footer, all held in the one ItemViewHolder type. The count adds one for each of VIEW_HEADER and
 * VIEW_FOOTER that is set. Position 0 is the header when there is one, and the last position is
 * the footer when there is one. getItemViewType and onBindViewHolder rely on these same checks.
 * Header and footer holders keep null view fields and are never filled with data.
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

public class IncomesAdapter extends RecyclerView.Adapter<IncomesAdapter.ItemViewHolder> {
    private Context context;
    private List<CollectionsEntity> dataSet;
    /**
     * isHeaderView compares a position against this value, so position 0 counts as the header
     * position only while it stays 0.
     */
    private int TYPE_HEADER = 0;
    private View VIEW_HEADER;
    private int TYPE_FOOTER = 1;
    private View VIEW_FOOTER;
    private int TYPE_NORMAL = 2;

    public IncomesAdapter(Context context, List<CollectionsEntity> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header and footer reuse ItemViewHolder around the stored view. Its constructor skips
            // binding for them, leaving the text and button fields null.
            return new ItemViewHolder(VIEW_HEADER);
        } else if (viewType == TYPE_FOOTER) {
            return new ItemViewHolder(VIEW_FOOTER);
        }
        // Data rows are inflated through getLayout, which passes no parent view.
        return new ItemViewHolder(getLayout(R.layout.item_income));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Header and footer holders have null fields, so binding must return before touching them.
        if (isHeaderView(position)) {
            return;
        }
        if (isFooterView(position)) {
            return;
        }
        // Only a header shifts the index; the footer comes after the last record. With a header
        // and 4 records, positions 1–4 read indexes 0–3 and position 5 is the footer.
        int realPostion = haveHeaderView() ? (position - 1) : position;
        CollectionsEntity item = dataSet.get(realPostion);
        ItemViewHolder viewHolder = holder;
        viewHolder.tvName.setText(item.getTitle());
        viewHolder.tvOrigin.setText(String.valueOf(item.getPrice()));
        viewHolder.tvIntegral.setText("- 积分" + item.getIntegral());
        viewHolder.tvCoins.setText("- 消费积分" + item.getCoins());

        viewHolder.tvDatetime.setText(item.getDatetime());
        viewHolder.tvDesc.setText(item.getDesc());
        viewHolder.tvDiscount.setText(String.valueOf(item.getAmount()));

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

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null dataSet counts as zero records, so header and footer alone can still be shown,
        // and every position is then one of them.
        int count = (dataSet == null ? 0 : dataSet.size());
        if (VIEW_HEADER != null) {
            count++;
        }
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    //一个是在onCreatViewHolder中处理ViewHolder，另一个就是在onBindViewHolder中对view用作处理
    @Override
    public int getItemViewType(int position) {
        // The header is tested before the footer. With a header, a footer and no records, position
        // 0 is the header and position 1 the footer.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    private View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }


    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == TYPE_HEADER;
    }

    private boolean isFooterView(int position) {
        // Recomputes getItemCount on each call, so the footer position follows the current size of
        // dataSet.
        return haveFooterView() && (position == getItemCount() - 1);
    }

    /**
     * Throws on a second header. Storing the view and then notifying an insert at 0 moves all rows
     * and any footer down by one.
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

    /**
     * Allows at most one footer. It is stored before notifying, so getItemCount() - 1 is already
     * its new position; for example, 3 records plus a header put it at 4.
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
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
            // The header and footer are the stored views themselves, so they are left unbound and
            // their fields stay null. Only inflated item_income rows go through ButterKnife.bind.
            if (itemView == VIEW_HEADER || itemView == VIEW_FOOTER) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

}
