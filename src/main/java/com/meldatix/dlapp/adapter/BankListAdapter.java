/*
 * RecyclerView adapter for saved bank cards in a swipe-to-delete list. Each item_bank_list row
 * gets the bank logo through Util.ImageshopingLoad, plus the bank name, the card type and the card
 * number. The card type reads "CC" as 信用卡 and shows every other value, null included, as 储蓄卡.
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
import com.meldatix.dlapp.entity.BankListEntity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 银行卡列表（DeleteRecyclerView 的条目：卡片信息在前，左滑露出的删除按钮在最后）
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {
    private Context context;
    private List<BankListEntity.DataBean.ListBean> list;

    public BankListAdapter(Context context, List<BankListEntity.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankListEntity.DataBean.ListBean bean = list.get(position);
        // 复用的条目可能停在左滑后的位置
        holder.itemView.scrollTo(0, 0);
        Util.ImageshopingLoad(context, holder.logo, bean.bankImageUrl);
        holder.bank.setText(bean.bank);
        // Calling equals on the constant means a null bankCardType falls to 储蓄卡 instead of
        // throwing.
        holder.type.setText("CC".equals(bean.bankCardType) ? "信用卡" : "储蓄卡");
        holder.cardNo.setText(bean.cardNo);
    }

    @Override
    public int getItemCount() {
        // Unlike the ListView adapters, this has no null check, so the list passed in must not be
        // null.
        return list.size();
    }

    /**
     * Looks up the four views once per holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView bank, type, cardNo;

        ViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.iv_bank_logo);
            bank = (TextView) view.findViewById(R.id.tv_bank_name);
            type = (TextView) view.findViewById(R.id.tv_card_type);
            cardNo = (TextView) view.findViewById(R.id.tv_card_no);
        }
    }
}
