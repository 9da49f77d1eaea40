/*
 * Grid of fan categories: each cell shows an icon from the bean's drawable resource id, a count
 * and a title. The isChuangShi flag is fixed per adapter, so every count on the grid takes the
 * same one of two colors.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopManagerFansBean;

import java.util.ArrayList;

/**
 * 店长页的粉丝分类格子（图标、人数、类别）；创始店长（isChuangShi）的人数用金色
 */
public class ShopManagerFansAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ShopManagerFansBean> mList;
    private boolean isChuangShi;

    public ShopManagerFansAdapter(Context context, ArrayList<ShopManagerFansBean> list, boolean isChuangShi) {
        mContext = context;
        mList = list;
        this.isChuangShi = isChuangShi;
    }

    @Override
    public int getCount() {
        // A null list is not handled here, so one must always be passed in.
        return mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_manager_fans, parent, false);
        }
        ShopManagerFansBean bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getImgId());
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        // Converted to a String so that a numeric count is not taken as a string resource id by
        // setText.
        num.setText(String.valueOf(bean.getNum()));
        // Both branches set a color, so each bind decides the count color from the flag alone.
        num.setTextColor(isChuangShi ? Color.parseColor("#F7C342") : Color.parseColor("#222222"));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        return convertView;
    }
}
