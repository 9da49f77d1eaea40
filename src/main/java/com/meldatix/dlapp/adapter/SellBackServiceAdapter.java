/*
 * Lists after-sale service options by name. The row layout holds one text view, which getView
 * fills from each entry.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.RefundOptionEntity;

import java.util.List;

/**
 * 售后服务类型（仅退款、退货退款……）列表，每行显示服务名称
 */
public class SellBackServiceAdapter extends BaseAdapter {
    private Context context;
    private List<RefundOptionEntity.DataBean.ListBean> list;

    public SellBackServiceAdapter(Context context, List<RefundOptionEntity.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list has no null check, so it must be non-null before the adapter is attached, or
        // the first count throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is supplied; a recycled row just has its
        // name text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sell_back_service, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        return convertView;
    }
}
