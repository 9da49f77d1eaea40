/*
 * Shows other services from the same shop, one row per bean, using the list and the service name
 * given at construction. getView inflates a row only when no recycled view is passed in. It then
 * looks up each child by id and overwrites cover, name, shop label, price and sales, so a reused
 * row never keeps the previous item's values.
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
import com.meldatix.dlapp.entity.LocalServerDetailBean;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.List;

/**
 * 本地生活详情的"猜你喜欢"：同店的其它服务，行内注明与当前服务 name 同店
 */
public class LocalServerDetailRecommendAadpter extends BaseAdapter {
    private Context mContext;
    private List<LocalServerDetailBean.DataBean.OtherLifesBean> mList;
    /**
     * Goes into the same-shop label of every row, so all rows show the same text here.
     */
    private String mName;

    public LocalServerDetailRecommendAadpter(Context context, List<LocalServerDetailBean.DataBean.OtherLifesBean> list, String name) {
        mContext = context;
        mList = list;
        mName = name;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives. getItem
        // and getView still index the list directly.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_server_detail_recommend, parent, false);
        }
        LocalServerDetailBean.DataBean.OtherLifesBean item = mList.get(position);
        Util.ImageshopingLoad(mContext, (ImageView) convertView.findViewById(R.id.iv_recommend_cover), item.cover);
        ((TextView) convertView.findViewById(R.id.tv_recommend_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_recommend_shop)).setText("与“" + mName + "”同店");
        ((TextView) convertView.findViewById(R.id.tv_recommend_price)).setText("￥" + StringUtils.toDecimalString2(item.teamBuyPrice));
        ((TextView) convertView.findViewById(R.id.tv_recommend_sell)).setText("已售" + item.saleCount);
        return convertView;
    }
}
