/*
 * Binds a RecyclerView list of orders. Each row shows the supplier, a goods count and an amount
 * line. The adapter-wide status code set through setStatus picks the status label and two action
 * buttons, each tagged with an action code that initClick dispatches to a network call, a dialog
 * or another activity. For unpaid orders, onBindViewHolder starts a TimeCount that counts down on
 * the pay button. Those timers are kept in arrayListTimeCount and held by the ViewHolder so a
 * rebind can cancel them. Successful cancel or confirm calls, and finished countdowns, call
 * refreshDataInterface.refreshData, so the host must set that callback and the status before rows
 * bind.
 */
package com.meldatix.dlapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.OrderCancelDialog;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.entity.OrderCancelReasonBean;
import com.meldatix.dlapp.entity.OrderListBean;
import com.meldatix.dlapp.entity.OrderReasonBean;
import com.meldatix.dlapp.improve.media.Util;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.CommentsActivity;
import com.meldatix.dlapp.ui.activity.comments.CommentsListActivity;
import com.meldatix.dlapp.ui.activity.order.LogisticsActivity;
import com.meldatix.dlapp.ui.activity.order.OrderDetailActivity;
import com.meldatix.dlapp.ui.activity.order.RefreshDataInterface;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.JSONFormat;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollListView;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Used for inflating, dialogs, toasts and starting activities; payOrder casts it to Activity,
     * so it must be one whenever a pay button can be clicked.
     */
    private Context context;
    /**
     * Id of the order whose cancel was most recently started; the asynchronous cancel-reason
     * callback reads it later, so starting another cancel before that callback overwrites it.
     */
    private String orderId;
    private List<OrderListBean> listBeanList;
    /**
     * Reason list from the latest cancel-reason response, indexed by the position the cancel
     * dialog reports.
     */
    private OrderCancelReasonBean.DataBean data;
    /**
     * Status code "1" to "4" shared by every row; onBindViewHolder switches on it and cancelOrder
     * compares it, so a null value throws NullPointerException there.
     */
    private String type;
    /**
     * Request parameters for setOrderRefund, reused across cancels; each cancel overwrites the
     * same three keys.
     */
    private HashMap<String,Object> hashMap = new HashMap<>();
    private ApiService mApiService;
    private RefreshDataInterface refreshDataInterface;
    /**
     * Timers started for rows that are currently bound and still counting down.
     */
    private ArrayList<TimeCount> arrayListTimeCount = new ArrayList<>();

    public OrderListAdapter(Context context, List<OrderListBean> listBeanList) {
        this.context = context;
        this.listBeanList = listBeanList;
    }

    /**
     * Creates the client from RestClients on first use and returns the same instance afterwards;
     * synchronized so concurrent first calls do not race on the null check.
     */
    public synchronized ApiService getApiService() {
        if(mApiService == null){
            mApiService = RestClients.getClient();

        }
        return mApiService;
    }

    /**
     * 回调更新UI
     * @param refreshDataInterface
     */
    public void setRefreshDataInterface(RefreshDataInterface refreshDataInterface){
        this.refreshDataInterface = refreshDataInterface;
    }

    /**
     * 保存的倒计时任务
     * @return
     */
    public ArrayList<TimeCount> getArrayListTimeCount(){
        return arrayListTimeCount;
    }

    /**
     * 点击事件
     * @param tvLeft
     * @param i
     */
    private void initClick(TextView tvLeft, int i,int pos) {
        // Returns without acting when NoDoubleClickUtils reports a repeated click for this view
        // id.
        if(NoDoubleClickUtils.check(tvLeft.getId())) return;
        // pos is the adapter position captured when the listener was set in onBindViewHolder.
        OrderListBean listBean = listBeanList.get(pos);
        // Action codes: 0 cancel, 1 pay, 2 remind to ship, 3 logistics, 4 confirm receipt, 5
        // review, 6 buy again, 7 already reviewed, 8 delete; onBindViewHolder assigns them per
        // status.
        switch (i) {
            case 0:
                cancelOrder(listBean);
                break;
            case 1:
                payOrder(listBean);
                break;
            case 2:
                remind(listBean);
                break;
            case 3:
                // shippingCode goes under "number" and shippingType under "shipping_code"; the
                // receiving screen reads these exact keys.
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("number", listBean.shippingCode);
                intent.putExtra("shipping_code", listBean.shippingType);
                intent.putExtra("shipping_name", listBean.shippingName);
                context.startActivity(intent);
                break;
            case 4:
                //确认收货
                DialogHelper.getConfirmDialog(context, "提示", "确认收货后将不支持退款/售后 服务，是否确认收货？ ", "确定", "取消", false, (dialog, which) -> cancel(listBean.id, 1)).show();
                break;
            case 5:
                evaluation(listBean);
                break;
            case 6:
                // Opens the detail screen for the first goods item only, so the order's goods list
                // must be non-empty.
                context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", "" + listBean.goodsList.get(0).goodsId));
                break;
            case 7://已评价
                showToast("已评价");
                break;
            case 8://删除订单
                DialogHelper.getConfirmDialog(context, "提示", "确认要删除订单吗", "确定", "取消", false, (dialog, which) -> {
                    showToast("删除");
                }).show();
                break;
        }
    }

    /**
     * 提醒发货
     * @param listBean
     */
    private void remind(OrderListBean listBean) {
        // A toast appears only when the body's code is 0; other codes and network failures produce
        // no feedback.
        getApiService().remindDelivery(listBean.id).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                if (response.body() != null && response.body().code==0){
                    showToast("提醒发货成功");
                }
            }
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 评价
     * @param listBean
     */
    private void evaluation(OrderListBean listBean) {
        // Orders with more than one goods item open the list screen. With one item, or a null
        // list, CommentsActivity opens unless commentsCount is exactly 1, in which case nothing
        // happens.
        List<GoodsListBean> goodBean = listBean.goodsList;
        if (goodBean != null && goodBean.size()>1){
            Intent intent = new Intent(context, CommentsListActivity.class);
            intent.putExtra("goodBean", (Serializable) goodBean);
            intent.putExtra("orderId",listBean.id);
            context.startActivity(intent);
        }else{
            if(listBean.commentsCount != 1){
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("goodBean", (Serializable) goodBean);
                intent.putExtra("orderId",listBean.id);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 付款
     * @param listBean
     */
    private void payOrder(OrderListBean listBean) {
        // Deduction total is the sum of deduction × goodsCount, e.g. items (5 × 2) and (3 × 1)
        // give 13.
        double integral = 0;
        for (int i = 0; i < listBean.goodsList.size(); i++) {
            integral += listBean.goodsList.get(i).deduction * listBean.goodsList.get(i).goodsCount;
        }
        double payTotal;
        // The amount is clamped at zero twice: first totalAmount minus the deduction, then minus
        // couponAmount. For example, total 100, deduction 13 and coupon 10 give 87, then 77, while
        // total 10 with deduction 13 gives 0.
        if (DoubleUtils.sub(listBean.totalAmount, integral) > 0) {
            payTotal = DoubleUtils.sub(listBean.totalAmount, integral);
        } else {
            payTotal = 0;
        }
        // Passes the clamped amount, the deduction total, shipping price and order id to the pay
        // dialog; context is cast to Activity here.
        OrderPayDialog orderPayDialog = new OrderPayDialog(context, 1, (Activity) context,
                Math.max(0d, payTotal - listBean.couponAmount), integral, listBean.shippingPrice, listBean.id, 0, true, 1);
        orderPayDialog.show();
    }

    /**
     * 取消订单
     *
     * @param listBean
     */
    private void cancelOrder(OrderListBean listBean) {
        // Saved in a field because the reason dialog's callback runs after the network response,
        // outside this call.
        orderId = listBean.id;
        // Status "1" confirms and cancels directly; status "2" first loads cancel reasons from the
        // server; any other status does nothing.
        if(type.equals("1")){
            DialogHelper.getConfirmDialog(context, "提示", "确认要取消订单吗", "确定", "取消", false, (dialog, which) -> cancel(listBean.id, 0)).show();
        }else if(type.equals("2")){
            getOrderCancelDialogData();
        }
    }

    /**
     * 订单取消dialog数据
     */
    private void getOrderCancelDialogData(){
        // The dialog is built and shown only when the response body exists and its code is 0.
        getApiService().orderCancelReason().enqueue(new Callback<OrderCancelReasonBean>() {
            @Override
            public void onResponse(Response<OrderCancelReasonBean> response) {
                if(response.body() != null && response.body().getCode()==0){
                    data = response.body().getData();
                    OrderCancelDialog orderCancelDialog = new OrderCancelDialog(context);
                    // The chosen position indexes data.getReasons(), and that reason's text is
                    // sent with optionId 2 and the saved orderId.
                    orderCancelDialog.setOnOrderCancelInterface(position -> {
                        //回调dialog结果
                        hashMap.put("orderId",orderId);
                        hashMap.put("optionId",2);
                        hashMap.put("reason",data.getReasons().get(position).getReason());
                        getDialogResult();
                    });
                    //解析数据
                    orderCancelDialog.setListData(data.getReasons());
                    orderCancelDialog.setListTitle(data.getTitle());
                    orderCancelDialog.setListDes(data.getTips());
                    orderCancelDialog.show();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 获取dialog返回结果
     */
    private void getDialogResult(){
        // refreshData is called for every response, including a non-zero code, but not on network
        // failure; the success toast needs code 0.
        RestClients.getClient().setOrderRefund(hashMap)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Response<BaseEntity> response) {
                        if (response.body() != null && response.body().code==0){
                            showToast("取消订单成功");
                        }
                        refreshDataInterface.refreshData();
                    }
                    @Override
                    public void onFailure(Throwable t) {
                    }
        });
    }
    /**
     * Sets the status code read by onBindViewHolder and cancelOrder; rows already bound keep their
     * old buttons until they are bound again.
     */
    public void setStatus(String status){
        this.type = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position) {
        //商家姓名
        OrderListBean orderBean = listBeanList.get(position);
        mHolder.tvMerchantName.setText(orderBean.supplierName);
        //商品数量总和
        int goodsCountTotal = 0;
        for (GoodsListBean goodsListBean : orderBean.goodsList) {
            goodsCountTotal += goodsListBean.goodsCount;
        }
        // Amount paid is totalAmount minus couponAmount with two decimals, e.g. 3 items, total
        // 100, coupon 10 and shipping 8 give "共3件商品 实付：¥90.00（含运费¥:8.00）".
        mHolder.tvOrderCountAndMoney.setText(Html.fromHtml(String.format("共%d件商品 实付：<font color='#CD6E6D' size='80'>¥%.2f</font>（含运费¥:%.2f）",
                (goodsCountTotal),(orderBean.totalAmount-orderBean.couponAmount), orderBean.shippingPrice)));

        boolean showCountDown = false;
        // Holders are recycled and status "2" can hide either button, so visibility is reset
        // before every bind.
        mHolder.tvLeft.setVisibility(View.VISIBLE);
        mHolder.tvRight.setVisibility(View.VISIBLE);
        // A recycled holder may still own a timer from its previous row; it is cancelled and
        // dropped so it stops writing into this row's pay button.
        if (mHolder.timeCount != null) {
            mHolder.timeCount.cancel();
            arrayListTimeCount.remove(mHolder.timeCount);
            mHolder.timeCount = null;
        }
        Drawable drawablePayLeft;
        // A status other than "1" to "4" leaves labels and listeners from the holder's previous
        // bind.
        switch (type) {
            case "1":
                mHolder.tvOrderStatus.setText("等待付款");
                mHolder.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                mHolder.tvLeft.setText("取消订单");
                mHolder.tvRight.setText("付款");
                showCountDown = true;
                if(showCountDown){
                    // When the end time has already passed, no timer starts and the pay button
                    // shows plain "付款".
                    if(orderBean.payedEndTime-System.currentTimeMillis()>0){
                        // Remaining time is payedEndTime minus the current clock, ticking every
                        // 1000 ms and writing into the right-hand pay button. For example, an end
                        // time 125000 ms away starts at 02:05. Each timer is kept in
                        // arrayListTimeCount so the host can cancel it, and a rebind cancels the
                        // holder's previous timer.
                        TimeCount timeCount = new TimeCount(orderBean.payedEndTime-System.currentTimeMillis(), 1000,mHolder.tvRight,position);
                        timeCount.start();
                        arrayListTimeCount.add(timeCount);
                        mHolder.timeCount = timeCount;
                    }
                }
                initBackgroundAndColor(mHolder.tvLeft,0);
                initBackgroundAndColor(mHolder.tvRight,1);
                initViewClick(mHolder.tvLeft,0,position);
                initViewClick(mHolder.tvRight,1,position);
                break;
            case "2":
                mHolder.tvOrderStatus.setText("等待发货");
                mHolder.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                mHolder.tvLeft.setText("提醒发货");
                mHolder.tvRight.setText("取消订单");
                // While payedEndTime is still ahead, the left button reminds and the right button
                // cancels, hidden once refundId is positive. Afterwards, only the right button
                // remains and it reminds.
                if(orderBean.payedEndTime-System.currentTimeMillis()>0){
                    if(orderBean.refundId <= 0){
                        mHolder.tvRight.setVisibility(View.VISIBLE);
                    }else {
                        mHolder.tvRight.setVisibility(View.GONE);
                    }
                    initBackgroundAndColor(mHolder.tvLeft,1);
                    initBackgroundAndColor(mHolder.tvRight,0);
                    initViewClick(mHolder.tvLeft,2,position);
                    initViewClick(mHolder.tvRight,0,position);
                }else {
                    mHolder.tvLeft.setVisibility(View.GONE);
                    mHolder.tvRight.setText("提醒发货");
                    initBackgroundAndColor(mHolder.tvRight,1);
                    initViewClick(mHolder.tvRight,2,position);
                }
                break;
            case "3":
                mHolder.tvOrderStatus.setText("已发货");
                mHolder.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                mHolder.tvLeft.setText("查看物流");
                mHolder.tvRight.setText("确认收货");
                initBackgroundAndColor(mHolder.tvLeft,0);
                initBackgroundAndColor(mHolder.tvRight,1);
                initViewClick(mHolder.tvLeft,3,position);
                initViewClick(mHolder.tvRight,4,position);
                break;
            case "4":
                mHolder.tvOrderStatus.setText("已完成");
                // A commentsCount of 1 marks the order as reviewed; the left button then only
                // shows a toast (action 7).
                if (listBeanList.get(position).commentsCount==1.0){
                    mHolder.tvLeft.setText("已评论");
                    initViewClick(mHolder.tvLeft,7, position);
                }else{
                    mHolder.tvLeft.setText("评价晒单");
                    initViewClick(mHolder.tvLeft,5, position);
                }
                mHolder.tvRight.setText("再次购买");
                initBackgroundAndColor(mHolder.tvLeft,0);
                initBackgroundAndColor(mHolder.tvRight,1);
                // Completed orders get a delete icon 7 dp from the status text, and tapping the
                // status text triggers action 8.
                drawablePayLeft = context.getResources().getDrawable(R.mipmap.img_order_delete);
                mHolder.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePayLeft, null);
                mHolder.tvOrderStatus.setCompoundDrawablePadding(Util.dipTopx(context,7f));
                initViewClick(mHolder.tvRight,6, position);
                initViewClick(mHolder.tvOrderStatus,8, position);
                break;
        }
        //商品内容
        SupplyOrderAdapter orderAdapter = new SupplyOrderAdapter(context, orderBean.goodsList);
        mHolder.lvGoods.setAdapter(orderAdapter);
        // Tapping any goods item opens the order detail with the shipping extras and the current
        // status code.
        mHolder.lvGoods.setOnItemClickListener((parent, itemView, itemPosition, id) -> {
            if(NoDoubleClickUtils.check(itemView.getId())) return;
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderid", "" + orderBean.id);
            intent.putExtra("number", orderBean.shippingCode);
            intent.putExtra("shipping_code", orderBean.shippingType);
            intent.putExtra("shipping_name", orderBean.shippingName);
            intent.putExtra("type", type);
            context.startActivity(intent);
        });
    }

    private void initViewClick(TextView tvLeft, int i,int pos) {
        // The listener is replaced on every bind, so the captured position and action always match
        // the current row.
        tvLeft.setOnClickListener(v -> initClick(tvLeft,i,pos));
    }

    /**
     * Style 0 uses order_btn_1 with gray text and style 1 uses order_btn_2 with red text; other
     * values leave the styling unchanged.
     */
    private void initBackgroundAndColor(TextView tvLeft, int i) {
        switch (i) {
            case 0:
                tvLeft.setBackgroundResource(R.drawable.order_btn_1);
                tvLeft.setTextColor(context.getResources().getColor(R.color.activity_gray));
                break;
            case 1:
                tvLeft.setBackgroundResource(R.drawable.order_btn_2);
                tvLeft.setTextColor(context.getResources().getColor(R.color.activity_red));
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Adapter position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    /**
     * Caches the row's views; timeCount holds the countdown started for this holder so the next
     * bind can cancel it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMerchantName;
        TextView tvOrderStatus;
        NoScrollListView lvGoods;
        TextView tvOrderCountAndMoney;
        TextView tvLeft;
        TextView tvRight;
        LinearLayout llItem;
        TimeCount timeCount;

        ViewHolder(View view) {
            super(view);
            tvMerchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            lvGoods = (NoScrollListView) view.findViewById(R.id.lv_goods);
            tvOrderCountAndMoney = (TextView) view.findViewById(R.id.tv_order_count_and_money);
            tvLeft = (TextView) view.findViewById(R.id.tv_left);
            tvRight = (TextView) view.findViewById(R.id.tv_right);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    /**
     * cancelType 0 sends getCancelOrder and 1 sends getSureOrder. The raw body is parsed as a JSON
     * map: code 0 shows the matching toast and refreshes the list, and any other code toasts the
     * server's "message".
     */
    private void cancel(String orderId, final int cancelType) {
        Call<ResponseBody> call = null;
        switch (cancelType){
            case 0:
                call = RestClients.getClient().getCancelOrder(orderId);
                break;
            case 1:
                //确认收货
                call = RestClients.getClient().getSureOrder(orderId);
                break;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    try {
                        Map<String, Object> map = JSONFormat.jsonToMap(response.body().string());
                        if (map != null) {
                            // The code value is cast straight to int, so the parsed map must hold
                            // it as an Integer.
                            int code = (int) map.get("code");
                            if (code == 0) {
                                switch (cancelType){
                                    case 0:
                                        showToast("取消订单成功");
                                        break;
                                    case 1:
                                        showToast("确认收货成功");
                                        break;
                                }
                                refreshDataInterface.refreshData();
                            } else {
                                showToast(map.get("message").toString());
                            }
                        }
                    } catch (IOException e) {
                        // A failure reading the body is only logged; no toast or refresh follows.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void showToast(String massage){
        Toast.makeText(context, massage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Countdown bound to one pay button; when it finishes, the host reloads the list through
     * refreshDataInterface.
     */
    public class TimeCount extends CountDownTimer {
        private TextView tvTime;
        private int pos;
        public TimeCount(long millisInFuture, long countDownInterval, TextView tvTime, int pos) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.tvTime = tvTime;
            this.pos = pos;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            refreshDataInterface.refreshData();
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Minutes are not capped at 59 and each part gets a leading zero below 10. For
            // example, 605000 ms shows "付款(10:05)", 9000 ms shows "付款(00:09)" and 3600000 ms shows
            // "付款(60:00)".
            long mMinute= millisUntilFinished /1000 /60;//分钟
            long mSeconds= millisUntilFinished /1000 %60;//秒
            if(mMinute>=10){
                if(mSeconds>=10){
                    tvTime.setText("付款(" + mMinute + ":" + mSeconds + ")");
                }else {
                    tvTime.setText("付款(" + mMinute + ":0" + mSeconds + ")");
                }
            }else if(mMinute>0&&mMinute<10){
                if(mSeconds>=10){
                    tvTime.setText("付款(0" + mMinute + ":" + mSeconds + ")");
                }else {
                    tvTime.setText("付款(0" + mMinute + ":0" + mSeconds + ")");
                }
            }else{
                if(mSeconds>=10){
                    tvTime.setText("付款(00:"  + mSeconds + ")");
                }else {
                    tvTime.setText("付款(00:0"  + mSeconds + ")");
                }
            }
        }
    }
}
