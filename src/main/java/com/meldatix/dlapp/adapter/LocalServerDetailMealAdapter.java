/*
 * Adapter listing the items in a local-service set meal: each item_local_server_detail_meal row
 * shows the item name, its quantity with the unit 份, and its price after a yuan sign, formatted by
 * StringUtils.toDecimalString2. Rows are reused through convertView, and all three fields are
 * rewritten on each bind.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LocalServerDetailBean;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.List;

/**
 * 本地生活详情的套餐内容：名称、份数、单价
 */
public class LocalServerDetailMealAdapter extends BaseAdapter {
    private Context mContext;
    private List<LocalServerDetailBean.DataBean.SetMealListBean> mList;

    public LocalServerDetailMealAdapter(Context context, List<LocalServerDetailBean.DataBean.SetMealListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no meal rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_server_detail_meal, parent, false);
        }
        LocalServerDetailBean.DataBean.SetMealListBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_meal_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_meal_num)).setText(item.num + "份");
        ((TextView) convertView.findViewById(R.id.tv_meal_price)).setText("￥" + StringUtils.toDecimalString2(item.price));
        return convertView;
    }
}
