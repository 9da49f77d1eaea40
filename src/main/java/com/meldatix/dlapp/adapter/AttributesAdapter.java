/*
 * ListView adapter for the attribute table on a goods detail page: each AttributesBean becomes one
 * item_attributes row with its attrName and attrValue side by side. getItem returns the typed
 * bean, so getView reads it without a cast, and rows are reused through convertView.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AttributesBean;

import java.util.List;

/**
 * 商品详情的属性表：每行属性名与属性值
 */
public class AttributesAdapter extends BaseAdapter {
    private Context mContext;
    private List<AttributesBean> mList;

    public AttributesAdapter(Context context, List<AttributesBean> list) {
        mContext = context;
        // Kept by reference, so callers that change the list must call notifyDataSetChanged for
        // the table to refresh.
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty table.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AttributesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attributes, parent, false);
        }
        AttributesBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.attributes_name)).setText(bean.attrName);
        ((TextView) convertView.findViewById(R.id.attributes_value)).setText(bean.attrValue);
        return convertView;
    }
}
