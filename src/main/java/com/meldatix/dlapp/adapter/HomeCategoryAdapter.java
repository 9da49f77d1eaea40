/*
 * Adapter for one page of the home screen's category entry grid: each item_home_category cell
 * shows a CateListBean's title and loads its icon URL with Glide.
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
import com.meldatix.dlapp.entity.ShopHomeNewCateBean;

import java.util.List;

/**
 * 首页分类入口一屏的格子：图标和标题
 */
public class HomeCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopHomeNewCateBean.DataBean.CateListBean> mList;

    public HomeCategoryAdapter(Context context, List<ShopHomeNewCateBean.DataBean.CateListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty page.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopHomeNewCateBean.DataBean.CateListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
        }
        ShopHomeNewCateBean.DataBean.CateListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.home_category_title)).setText(bean.getTitle());
        // Glide ties the load to mContext's lifecycle, and loading into a reused ImageView cancels
        // that view's earlier request, so a recycled cell does not end up with an old icon.
        Glide.with(mContext).load(bean.getIconUrl()).into((ImageView) convertView.findViewById(R.id.home_category_icon));
        return convertView;
    }
}
