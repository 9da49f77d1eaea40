/*
 * Shows after-sale progress records in a ListView. Each row inflates item_after_sale_item and
 * fills in the title, content and time of one ActionListBean. The list is stored as given, so
 * changes to it show after notifyDataSetChanged.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AfterSaleDetailBean;

import java.util.List;

/**
 * 售后进度：每条记录显示标题、内容和时间
 */
public class AfterSaleItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<AfterSaleDetailBean.DataBean.ActionListBean> arrayList;

    public AfterSaleItemAdapter(Context context, List<AfterSaleDetailBean.DataBean.ActionListBean> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached for it.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three texts below are overwritten, so no stale
        // values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_after_sale_item, parent, false);
        }
        AfterSaleDetailBean.DataBean.ActionListBean data = arrayList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(data.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(data.getCreateTime());
        return convertView;
    }
}
