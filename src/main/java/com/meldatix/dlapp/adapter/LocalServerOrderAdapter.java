/*
 * Shows local-life orders as rows with cover, name, status label, quantity, total and creation
 * time, and opens the order detail screen when a row is tapped. getView reuses rows by overwriting
 * every field. statusText turns the raw status string into a label. The click listener is replaced
 * on every bind, so a recycled row opens the order it currently shows, not the one it showed
 * before.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LocalServerOrderBean;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerOrderDetailActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.List;

/**
 * 本地生活订单列表，点击某行打开订单详情（付款码）
 */
public class LocalServerOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<LocalServerOrderBean.DataBean.OrderVosBean> mList;

    public LocalServerOrderAdapter(Context context, List<LocalServerOrderBean.DataBean.OrderVosBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_server_order, parent, false);
        }
        // Declared final so the anonymous click listener below can capture this row's order.
        final LocalServerOrderBean.DataBean.OrderVosBean item = mList.get(position);
        Util.ImageshopingLoad(mContext, (ImageView) convertView.findViewById(R.id.iv_order_cover), item.cover);
        ((TextView) convertView.findViewById(R.id.tv_order_name)).setText(item.lifeName);
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(statusText(item.status));
        ((TextView) convertView.findViewById(R.id.tv_order_count)).setText("数量：" + item.quantity);
        ((TextView) convertView.findViewById(R.id.tv_order_money)).setText("￥" + StringUtils.toDecimalString2(item.totalAmount));
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(item.createTime);
        // Set again on each bind, which drops any earlier listener that pointed at a different
        // order.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed "status", "payCode" and "orderId". Any screen reading them
                // must use these exact keys, so renaming one here changes what it receives.
                mContext.startActivity(new Intent(mContext, LocalServerOrderDetailActivity.class)
                        .putExtra("status", item.status)
                        .putExtra("payCode", item.payCode)
                        .putExtra("orderId", item.orderId));
            }
        });
        return convertView;
    }

    /**
     * 状态与订单页的分页一致："0" 待使用，"1" 已过期，"2" 售后
     */
    private static String statusText(String status) {
        if ("0".equals(status)) return "待使用";
        if ("1".equals(status)) return "已过期";
        if ("2".equals(status)) return "售后";
        // Any other status, including null, gives an empty label. Calling equals on the literal
        // avoids a null check on status.
        return "";
    }
}
