/*
 * Supplies one cell per amount in the given list of Doubles, showing each amount through
 * StringUtils.toMoneyText. The list is kept by reference and is not copied, so edits to it appear
 * only after the host asks the adapter to refresh. A null list fails on the first getCount call.
 */
package com.meldatix.dlapp.improve.partner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.List;

/**
 * 赠送金额的快捷选择格子，每格一个金额
 */
public class QuickSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<Double> mItems;

    public QuickSelectAdapter(Context context, List<Double> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Double getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated item_quick_select root is cast straight to TextView below, so that
            // layout's root must be a TextView or getView throws ClassCastException.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quick_select, parent, false);
        }
        ((TextView) convertView).setText(StringUtils.toMoneyText(getItem(position)));
        return convertView;
    }
}
