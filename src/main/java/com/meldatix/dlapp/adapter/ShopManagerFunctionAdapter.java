/*
 * Grid of function entries on the shop-manager page, each an icon from a drawable resource id plus
 * a title. The isChuangShi flag passed at construction picks one of two title colors for every
 * cell alike. The adapter sets no click handling itself.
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
import com.meldatix.dlapp.entity.ShopManagerFunctionBean;

import java.util.ArrayList;

/**
 * 店长页的功能格子（图标 + 标题）；创始店长（isChuangShi）用金色文字
 */
public class ShopManagerFunctionAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ShopManagerFunctionBean> mList;
    private boolean isChuangShi;

    public ShopManagerFunctionAdapter(Context context, ArrayList<ShopManagerFunctionBean> list, boolean isChuangShi) {
        mContext = context;
        mList = list;
        this.isChuangShi = isChuangShi;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since a null list throws on the first count.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_manager_function, parent, false);
        }
        ShopManagerFunctionBean bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(bean.getImgId());
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(bean.getTitle());
        // Both branches set a color, so a recycled cell always gets the color chosen by this
        // adapter's flag.
        title.setTextColor(isChuangShi ? Color.parseColor("#F7C342") : Color.parseColor("#333333"));
        return convertView;
    }
}
