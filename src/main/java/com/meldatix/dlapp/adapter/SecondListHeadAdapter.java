/*
 * Grid adapter for subcategory cells, each with a name and an icon that Glide loads from the
 * category's icon value. getItem is typed to ShopGoodsCategory, so callers get the category
 * without a cast.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.List;

/**
 * 二级列表头部的子分类格子（一屏）：图标和名称
 */
public class SecondListHeadAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopGoodsCategory> mList;

    public SecondListHeadAdapter(Context context, List<ShopGoodsCategory> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopGoodsCategory getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_list_head, parent, false);
        }
        // Goes through getItem, so the click side and the view side use the same index into the
        // list.
        ShopGoodsCategory bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.second_list_head_name)).setText(bean.getName());
        // Glide ties the request to this image view, so loading into a recycled cell replaces the
        // earlier request for it.
        Glide.with(mContext).load(bean.getIcon()).into((ImageView) convertView.findViewById(R.id.second_list_head_icon));
        return convertView;
    }
}
