/*
 * Adapter for one page of the local-life category grid: each item_local_category cell gets a
 * CategoryEntity's icon, loaded through Util.ImageshopingLoad, and its name. A null list gives an
 * empty page, and cells are recycled through convertView.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 本地生活分类宫格的一页：图标加名称
 */
public class LocalCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<CategoryEntity> mList;

    public LocalCategoryAdapter(Context context, List<CategoryEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the CategoryEntity at that position as a plain Object, so callers have to cast
        // it.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_category, parent, false);
        }
        CategoryEntity item = mList.get(position);
        Util.ImageshopingLoad(mContext, (ImageView) convertView.findViewById(R.id.iv_local_category), item.icon);
        ((TextView) convertView.findViewById(R.id.tv_local_category)).setText(item.name);
        return convertView;
    }
}
