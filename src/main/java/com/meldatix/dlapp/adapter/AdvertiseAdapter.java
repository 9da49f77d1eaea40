/*
 * ListView adapter that fills the shared item_advertise row with one published ad red-packet per
 * position. Each row shows the title, the content, the claimed count out of the total, the total
 * amount after a yuan sign formatted by StringUtils.toDecimalString2, and the creation time. Rows
 * are recycled through convertView, and all five text fields are rewritten on each bind.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AdvertiseEntity;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.ArrayList;

/**
 * 已发布的广告红包：标题、内容、领取进度、总金额、发布时间
 */
public class AdvertiseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<AdvertiseEntity.DataBean.AdRedVoListBean> mList;

    public AdvertiseAdapter(Context context, ArrayList<AdvertiseEntity.DataBean.AdRedVoListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView assume a non-null list, which holds while
        // they are called only for positions below getCount.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_advertise, parent, false);
        }
        AdvertiseEntity.DataBean.AdRedVoListBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_advertise_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_advertise_content)).setText(item.content);
        ((TextView) convertView.findViewById(R.id.tv_advertise_info)).setText("已领取 " + item.receivedCount + "/" + item.totalCount + " 个");
        ((TextView) convertView.findViewById(R.id.tv_advertise_amount)).setText("￥" + StringUtils.toDecimalString2(item.totalAmount));
        ((TextView) convertView.findViewById(R.id.tv_advertise_time)).setText(item.createTime);
        return convertView;
    }
}
