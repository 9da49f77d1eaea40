/*
 * Shows supplier orders as cards. Each card has the supplier name, an order state, a paid-total
 * line, up to three action texts and a nested list of the order's goods. onBindViewHolder chooses
 * the state text and which actions show from payStatus and shippingStatus. It then wires each tap
 * to OrderDetailActivity or LogisticsActivity, passing the order's id and shipping fields as
 * extras. The string stored by setStatus travels along as the "type" extra. Repeated taps are
 * filtered through NoDoubleClickUtils.check, keyed by the tapped view's id.
 */
package com.meldatix.dlapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.OrderListBean;
import com.meldatix.dlapp.ui.activity.order.LogisticsActivity;
import com.meldatix.dlapp.ui.activity.order.OrderDetailActivity;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollListView;

import java.util.List;

/**
 * <p>订单列表 供应商adapter.</p>
 */

public class SupplyOrderListAdapter extends RecyclerView.Adapter<SupplyOrderListAdapter.SupplyOrderViewHolder> {
    private List<OrderListBean> listBeanList;
    private String type;
    private Context context;
    private String url;
    private boolean isBouns = false;
    private boolean isDiart = false;
    private Handler handler;

    public SupplyOrderListAdapter(Context context, List<OrderListBean> listBeanList, Handler handler) {
        this.context = context;
        this.listBeanList = listBeanList;
        this.handler = handler;
    }

    public void setStatus(String status) {
        // The stored value is used only as the "type" extra of detail intents; until this is
        // called, that extra is null.
        this.type = status;
    }


    @Override
    public SupplyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_surce_orderlist, null);
        SupplyOrderViewHolder holder = new SupplyOrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SupplyOrderViewHolder mHolder, final int position) {
        final OrderListBean orderBean = listBeanList.get(position);
        // Summary line: the count is goodsList.size(), which counts entries rather than units,
        // followed by the total amount and shipping price to two decimals. For example, 2 entries,
        // 58.5 and 6 give '共2件商品 实付：¥58.50（含运费¥:6.00）'. String.format without a Locale uses the
        // device default, which decides the decimal separator.
        mHolder.surce_order_condition.setText(Html.fromHtml(String.format("共%d件商品 实付：<font color='#CD6E6D' size='80'>¥%.2f</font>（含运费¥:%.2f）", orderBean.goodsList.size(), orderBean.totalAmount,orderBean.shippingPrice)));
        mHolder.surce_order_name.setText(orderBean.supplierName);
        // Unpaid orders show the cancel ('取消订单') and pay ('付款') actions. Both open the order
        // detail screen, as every action except logistics does.
        if (orderBean.payStatus == 0) { //0未付款
            mHolder.surce_order_bounty.setVisibility(View.VISIBLE);
            mHolder.surce_order_market.setVisibility(View.VISIBLE);
            mHolder.surce_order_status.setText("买家未付款");
            mHolder.surce_order_bounty.setText("取消订单");
            mHolder.surce_order_market.setText("付款");
            mHolder.surce_order_logistics.setVisibility(View.GONE);
        } else {  //已付款
            // shippingStatus：0待发货、1已发货、2已收货
            if (orderBean.shippingStatus == 0) {
                // Paid but not yet shipped: all three actions end up hidden, and only the state
                // text shows.
                mHolder.surce_order_status.setText("买家已付款");
                mHolder.surce_order_market.setVisibility(View.VISIBLE);
                mHolder.surce_order_market.setText("退款");
                mHolder.surce_order_market.setVisibility(View.GONE);
                mHolder.surce_order_logistics.setVisibility(View.GONE);
                mHolder.surce_order_bounty.setVisibility(View.GONE);

            } else if (orderBean.shippingStatus == 1) {
                // A shippingName containing '无' means there is no tracking, so the logistics
                // action stays hidden. shippingName must be non-null here because contains is
                // called on it.
                if (orderBean.shippingName.contains("无")) {
                    mHolder.surce_order_logistics.setVisibility(View.GONE);
                } else {
                    mHolder.surce_order_logistics.setVisibility(View.VISIBLE);
                }
                mHolder.surce_order_status.setText("卖家已发货");
                mHolder.surce_order_logistics.setText("查看物流");
                // Shipped orders offer confirm-receipt ('确认收货') through the bounty action.
                mHolder.surce_order_bounty.setVisibility(View.VISIBLE);
                mHolder.surce_order_bounty.setText("确认收货");
                mHolder.surce_order_market.setVisibility(View.GONE);
            } else if (orderBean.shippingStatus == 2) {
                if (orderBean.shippingName.contains("无")) {
                    mHolder.surce_order_logistics.setVisibility(View.GONE);
                } else {
                    mHolder.surce_order_logistics.setVisibility(View.VISIBLE);
                }
                mHolder.surce_order_status.setText("已收货");
                mHolder.surce_order_logistics.setText("查看物流");
                mHolder.surce_order_bounty.setVisibility(View.VISIBLE);
                // commentsCount is compared with exactly 1.0; any other value, 2 included, shows
                // '评论' (comment).
                if (listBeanList.get(position).commentsCount == 1.0) {
                    mHolder.surce_order_bounty.setText("已评论");

                } else {
                    mHolder.surce_order_bounty.setText("评论");

                }
                mHolder.surce_order_market.setVisibility(View.VISIBLE);
                mHolder.surce_order_market.setText("退款");
                // 退货订单功能不开启
                mHolder.surce_order_market.setVisibility(View.GONE);
            }
        }
        // Market taps, bounty taps and goods-row taps all start OrderDetailActivity with the same
        // extras: the order id as a string, shippingCode as number, shippingType as shipping_code,
        // shippingName, and the stored type.
        mHolder.surce_order_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is keyed by view id, so the same-id views on different cards share
                // one double-tap window; a true result skips the tap.
                if (!NoDoubleClickUtils.check(v.getId())) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderid", orderBean.id + "");
                    intent.putExtra("number", orderBean.shippingCode);
                    intent.putExtra("shipping_code", orderBean.shippingType);
                    intent.putExtra("shipping_name", orderBean.shippingName);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }

            }
        });
        mHolder.surce_order_bounty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.check(v.getId())) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderid", orderBean.id + "");
                    intent.putExtra("number", orderBean.shippingCode);
                    intent.putExtra("shipping_code", orderBean.shippingType);
                    intent.putExtra("shipping_name", orderBean.shippingName);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            }
        });
        mHolder.surce_order_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.check(v.getId())) {
                    // '无' is checked again because this handler is set whatever the view's
                    // visibility. Such orders get an explanatory dialog instead of the logistics
                    // screen.
                    if (orderBean.shippingName.contains("无")) {
                        new AlertDialog.Builder(context).setTitle("系统提示")
                                .setMessage("该订单不需要物流，没有物流信息")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        // The logistics screen gets only the shipping fields, not the order id or
                        // the type.
                        Intent intent = new Intent(context, LogisticsActivity.class);
                        intent.putExtra("number", orderBean.shippingCode);
                        intent.putExtra("shipping_code", orderBean.shippingType);
                        intent.putExtra("shipping_name", orderBean.shippingName);
                        context.startActivity(intent);
                    }
                }

            }
        });

        // A new goods adapter for the order's goodsList is built on every bind and shown in a
        // NoScrollListView.
        SupplyOrderAdapter orderAdapter = new SupplyOrderAdapter(context, orderBean.goodsList);
        mHolder.surce_order_listview.setAdapter(orderAdapter);
        mHolder.surce_order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NoDoubleClickUtils.check(view.getId())) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderid", orderBean.id + "");
                    intent.putExtra("number", orderBean.shippingCode);
                    intent.putExtra("shipping_code", orderBean.shippingType);
                    intent.putExtra("shipping_name", orderBean.shippingName);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the adapter position, not the order id.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    /**
     * Caches the card's views, which are found once per inflated item_surce_orderlist layout.
     */
    class SupplyOrderViewHolder extends RecyclerView.ViewHolder {
        TextView surce_order_name;
        TextView surce_order_status;
        TextView surce_order_logistics;
        TextView surce_order_bounty;
        TextView surce_order_market;
        TextView surce_order_condition;
        LinearLayout item_order_ll;
        NoScrollListView surce_order_listview;


        SupplyOrderViewHolder(View view) {
            super(view);
            surce_order_name = (TextView) view.findViewById(R.id.surce_order_name);
            surce_order_status = (TextView) view.findViewById(R.id.surce_order_status);
            surce_order_logistics = (TextView) view.findViewById(R.id.surce_order_logistics);
            surce_order_bounty = (TextView) view.findViewById(R.id.surce_order_bounty);
            surce_order_market = (TextView) view.findViewById(R.id.surce_order_market);
            surce_order_condition = (TextView) view.findViewById(R.id.surce_order_condition);
            surce_order_listview = (NoScrollListView) view.findViewById(R.id.surce_order_listview);
            item_order_ll = (LinearLayout) view.findViewById(R.id.item_order_ll);

        }
    }
}
