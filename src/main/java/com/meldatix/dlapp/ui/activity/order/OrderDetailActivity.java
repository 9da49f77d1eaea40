/*
 * Shows one order's details, loaded by the order id passed in the intent, and turns its payment
 * and shipping state into the labels and actions of the two bottom buttons. onResume calls getDate
 * each time the screen comes to the front. The getDate callback fills the views and sets the
 * fields the click handler reads: leftType, rightType, isPay, refundId, canRefund, goodId,
 * ordersn, intagl, allamount and totalPostage. Cancel and confirm-receipt requests call getDate
 * again on success, so the buttons follow the new state. A click made before the first response
 * arrives sees the defaults: isPay false and rightType null.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OrderDetailAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.entity.LogisticsEntity;
import com.meldatix.dlapp.entity.OrderDetailEntity;
import com.meldatix.dlapp.entity.RefundOptionEntity;
import com.meldatix.dlapp.improve.afterSales.AfterSaleDetailActivity;
import com.meldatix.dlapp.improve.afterSales.ServiceSelectActivity;
import com.meldatix.dlapp.improve.shop.detail.DetailAlphaColorUtil;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.CommentsActivity;
import com.meldatix.dlapp.ui.activity.comments.CommentsListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.JSONFormat;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollListView;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * Function: 订单详情
 */

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.shopping_amount)
    TextView shoppingAmount;
    @BindView(R.id.express_ll)
    LinearLayout expressLl;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_mobile)
    TextView userMobile;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.nolv_shopping)
    NoScrollListView nolvShopping;
    @BindView(R.id.honor_ll)
    LinearLayout honorLl;
    @BindView(R.id.deduction_ll)
    LinearLayout deductionLl;
    @BindView(R.id.discounts_ll)
    LinearLayout discountsLl;
    @BindView(R.id.function_ll)
    LinearLayout functionLl;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    @BindView(R.id.tv_intagle)
    TextView tvIntagle;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_order_coupons_amount)
    TextView tvOrderCouponsAmount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_information_name)
    TextView tvInformationName;
    @BindView(R.id.tv_information_time)
    TextView tvInformationTime;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.orderdetail_logistics)
    LinearLayout orderdetailLogistics;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.orderdetail_ll)
    LinearLayout orderdetailLl;
    @BindView(R.id.creation_time)
    TextView creationTime;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;

    private String TAG = "OrderDetailActivity";
    private String orderid;
    /**
     * Action code for the left button, used only when isPay is true: "0" reminds the seller to
     * ship, "1" confirms receipt and "2" opens commenting. It stays null until a paid order has
     * loaded.
     */
    private String leftType = null;
    /**
     * Action code for the right button: "1" opens payment, "2" opens refund options or refund
     * detail, and "3" opens the goods page to buy again. It is null until getDate sets it, and
     * onViewClicked then derives it from the button label.
     */
    private String rightType = null;
    private String shoppingName;
    private String shoppingcode;
    private String shoppingNumber;
    private OrderDetailEntity orderDetailEntity;
    /**
     * Sum over all goods of deduction × goodsCount, rebuilt on every load. Goods with deduction 5
     * × 2 and 3 × 1 give 13. It is passed to the pay dialog and used to compute allamount.
     */
    private double intagl;
    private boolean canRefund;
    /**
     * Id of an existing refund for this order. A value of 0 or less means no refund has been made,
     * so the right button offers to apply for one.
     */
    private int refundId;
    private double totalPostage;
    private double allamount;
    /**
     * False for an unpaid order (payStatus 0). The left button then cancels the order instead of
     * following leftType.
     */
    private boolean isPay = false;
    private int goodId;
    private String type;
    private ApiService restclient;
    /**
     * Logistics entries that getLogistics adds to. It is never cleared, so each call appends to
     * what is already there, and the first entry is the one shown.
     */
    private ArrayList<LogisticsEntity.DataBean> list = new ArrayList<>();
    private String ordersn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("订单详情");
        rightImageView.setVisibility(View.VISIBLE);
        // The intent extras are read once here. Later loads refresh only the order data, not the
        // shipping name, code or number.
        orderid = getIntent().getStringExtra("orderid");
        shoppingName = getIntent().getStringExtra("shipping_name");
        shoppingcode = getIntent().getStringExtra("shipping_code");
        shoppingNumber = getIntent().getStringExtra("number");
        type = getIntent().getStringExtra("type");
        // A missing or empty shipping name is replaced by a placeholder that contains 无, so the
        // check below also hides the logistics block in that case.
        if (TextUtils.isEmpty(shoppingName)) {
            shoppingName = "无需物流";
        }
        if (shoppingName != null) {
            // Any shipping name containing 无 hides the logistics section.
            if (shoppingName.contains("无")) {
                orderdetailLogistics.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Handles every click on this screen. The button cases act on the state that the last getDate
     * response left in the fields.
     */
    @OnClick({R.id.tv_right, R.id.tv_left, R.id.express_ll, R.id.tv_copy, R.id.tv_order,R.id.ll_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.express_ll:
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("number", shoppingNumber);
                intent.putExtra("shipping_name", shoppingName);
                intent.putExtra("shipping_code", shoppingcode);
                context.startActivity(intent);
                break;
            case R.id.tv_left:
                // For an unpaid order, the left button always asks to cancel the order, whatever
                // leftType holds.
                if (isPay) {
                    // A null leftType is mapped to "" because a switch on a null String throws.
                    // With "" no case matches, so the click does nothing.
                    switch (leftType == null ? "" : leftType) {
                        case "0":
                            remind(orderid);
                            break;
                        case "1":
                            // Confirmation goes through cancel with type 1, which calls the
                            // confirm-receipt endpoint.
                            DialogHelper.getConfirmDialog(context, "提示", "确认收货后将不支持退款/售后 服务，是否确认收货？ ", "确定", "取消", false, (dialog, which) -> cancel(orderid, 1)).show();
                            break;
                        case "2":
                            List<GoodsListBean> goodsList = orderDetailEntity.data.goodsList;
                            // With more than one item, the user goes to a list screen to pick
                            // which goods to comment on. With one item or a null list, the single
                            // comment screen opens, but only when commentsCount is not 1, which is
                            // the case the button labels 已评论.
                            if (goodsList != null && goodsList.size() > 1) {
                                Intent intent1 = new Intent(context, CommentsListActivity.class);
                                intent1.putExtra("goodBean", (Serializable) goodsList);
                                intent1.putExtra("orderId", orderid);
                                startActivity(intent1);
                            } else {
                                if (orderDetailEntity.data.commentsCount!=1){
                                    Intent mintent = new Intent(context, CommentsActivity.class);
                                    mintent.putExtra("goodBean", (Serializable) orderDetailEntity.data.goodsList);
                                    mintent.putExtra("orderId", orderDetailEntity.data.id);
                                    startActivity(mintent);
                                }
                            }
                            break;
                    }
                } else {
                    DialogHelper.getConfirmDialog(this, "提示", "确认要取消订单吗", "确定", "取消", false, (dialog, which) -> cancel(orderid, 0)).show();
                }
                break;
            case R.id.tv_right:
                // Fallback used while rightType is still null: the label 申请退款 maps to "2" and any
                // other label maps to "3".
                if (rightType == null) {
                    if (tvRight.getText().toString().equals("申请退款")) {
                        rightType = "2";
                    } else {
                        rightType = "3";
                    }
                }
                switch (rightType) {
                    case "1":
                        // Opens payment with allamount, intagl and totalPostage as computed by the
                        // last getDate response.
                        new OrderPayDialog(context, 1, this, allamount, intagl, totalPostage, orderid, 0, true, 1).show();
                        break;
                    case "2":
                        // Refund options are fetched only when the order allows a refund and no
                        // refund exists yet. In every other case the refund detail screen opens
                        // with refundId as a string.
                        if (canRefund && refundId <= 0) {
                            getSellBackInfo();
                        } else {
                            // The detail screen opens only when NoDoubleClickUtils.check returns
                            // false for this view id.
                            if (!NoDoubleClickUtils.check(view.getId())) {
                                startActivity(new Intent(context, AfterSaleDetailActivity.class).putExtra("orderId", refundId+""));
                            }
                        }
                        break;
                    case "3":
                        // goodId is the id of the first item in the order, so buy again always
                        // opens that item.
                        context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", goodId + ""));
                        break;
                }
                break;
            case R.id.tv_order:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(ordersn);
                showToast("复制成功");
                break;
            case R.id.tv_copy:
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                copy.setText(shoppingNumber);
                showToast("复制成功");
                break;
            case R.id.ll_customer:
                // Without an access token the login screen opens. Otherwise the customer-service
                // chat starts.
                if (!SharedPreferenceUtil.hasAccessToken()){
                    startActivity(LoginActivity.class);
                }else {
                    DetailAlphaColorUtil.loginChatRoom(context);
                }
                break;
        }
    }


    /**
     * 售后options
     */
    private void getSellBackInfo() {
        // Opens the service selection screen only when the HTTP call succeeds, the body code is 0
        // and data is present. A non-success HTTP status is passed to isLogin. Other outcomes do
        // nothing.
        RestClients.getClient().getRefundOption(orderid).enqueue(new retrofit.Callback<RefundOptionEntity>() {
            @Override
            public void onResponse(Response<RefundOptionEntity> response) {
                if (response.isSuccess()) {
                    RefundOptionEntity refundOptionEntity = response.body();
                    if (refundOptionEntity.getCode() == 0) {
                        if (refundOptionEntity.getData() != null) {
                            Intent intent = new Intent(context, ServiceSelectActivity.class);
                            intent.putExtra("refundOptionEntity", refundOptionEntity);
                            intent.putExtra("orderId", orderid);
                            startActivity(intent);
                        }
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Fetches the order and rebuilds the screen from it. Every field the click handler depends on
     * is set inside this callback, not when the call starts.
     */
    private void getDate() {
        restclient = RestClients.getClient();
        Call<OrderDetailEntity> call = restclient.getOrderDetail(orderid);
        call.enqueue(new retrofit.Callback<OrderDetailEntity>() {

            @Override
            public void onResponse(Response<OrderDetailEntity> response) {
                orderDetailEntity = response.body();
                // A null body or a non-zero code leaves all views and fields as they were.
                if (orderDetailEntity != null && orderDetailEntity.code == 0) {
                    final OrderDetailEntity.DataBean dataBean = orderDetailEntity.data;
                    ordersn = dataBean.orderNo;
                    refundId=dataBean.refundId;
                    canRefund=dataBean.canRefund;
                    // Reads the first goods entry, so the order is expected to have at least one
                    // item.
                    goodId = dataBean.goodsList.get(0).goodsId;
                    // payStatus 0 means unpaid. Otherwise shippingStatus picks the buttons: 0
                    // waiting to ship, 1 shipped, 2 completed. Other values set only isPay.
                    if (dataBean.payStatus == 0) {
                        isPay = false;
                        rightType = "1";
                        expressLl.setVisibility(View.GONE);
                        tvState.setText("等待付款");
                        tvLeft.setText("取消交易");
                        tvRight.setText("付款");
                    } else {
                        isPay = true;
                        switch (dataBean.shippingStatus) {
                            case 0:
                                tvState.setText("等待发货");
                                tvLeft.setText("提醒发货");
                                // The right label switches to refund detail once a refund id
                                // exists. rightType is "2" either way, and the click handler uses
                                // refundId to tell the two cases apart.
                                if (refundId <= 0) {
                                    tvRight.setText("申请退款");
                                }
                                else tvRight.setText("退款详情");
                                leftType = "0";
                                rightType = "2";
                                expressLl.setVisibility(View.GONE);
                                // When the order cannot be refunded, the right button is hidden.
                                if(!canRefund)tvRight.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvState.setText("已发货");
                                tvLeft.setText("确认收货");
                                if (refundId <= 0) {
                                    tvRight.setText("申请退款");
                                }
                                else tvRight.setText("退款详情");
                                leftType = "1";
                                rightType = "2";
                                tvExpressName.setText("配送方式：" + shoppingName);
                                tvExpressNumber.setText("快递单号：" + shoppingNumber);
                                if(!canRefund)tvRight.setVisibility(View.GONE);
                                break;
                            case 2:
                                tvState.setText("已完成");
                                // A commentsCount of 1 means the order has already been commented
                                // on. The label changes, but leftType is still "2", and the click
                                // handler checks commentsCount again.
                                if (orderDetailEntity.data.commentsCount==1) {
                                    tvLeft.setText("已评论");
                                } else {
                                    tvLeft.setText("评论晒单");
                                }
                                tvLeft.setVisibility(View.VISIBLE);
                                leftType = "2";
                                rightType = "3";
                                tvRight.setText("再次购买");
                                tvExpressName.setText("配送方式：" + shoppingName);
                                tvExpressNumber.setText("快递单号：" + shoppingNumber);
                                break;
                        }
                    }

                    // Each timestamp row shows only when the server sent a non-empty value and is
                    // hidden otherwise. Rows hidden by one load are never made visible again by a
                    // later load.
                    if (!TextUtils.isEmpty(dataBean.orderNo)) {
                        tvOrderSn.setText(Html.fromHtml("订单编号：<font color = \"#8A8A8A\">" + dataBean.orderNo + "</font>"));
                    } else {
                        tvOrderSn.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.createTime)) {
                        creationTime.setText(Html.fromHtml("创建时间：<font color = \"#8A8A8A\">" + dataBean.createTime + "</font>"));
                    } else {
                        creationTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.payTime)) {
                        tvOrderTime.setText(Html.fromHtml("支付时间：<font color = \"#8A8A8A\">" + dataBean.payTime + "</font>"));
                    } else {
                        tvOrderTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.shippingTime)) {
                        tvSendTime.setText(Html.fromHtml("发货时间：<font color = \"#8A8A8A\">" + dataBean.shippingTime + "</font>"));
                    } else {
                        tvSendTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.confirmTime)) {
                        tvSubmitTime.setText(Html.fromHtml("成交时间：<font color = \"#8A8A8A\">" + dataBean.confirmTime + "</font>"));
                    } else {
                        tvSubmitTime.setVisibility(View.GONE);
                    }

                    shoppingAmount.setText("¥" + StringUtils.toDecimalString2(dataBean.totalPrice));
                    tvFreight.setText("¥" + StringUtils.toDecimalString2(dataBean.shippingPrice));
                    tvIntagle.setText(StringUtils.toDecimalString2(dataBean.fundAmount));
                    tvHonor.setText(StringUtils.toDecimalString2(dataBean.honorPointsAmount));
                    tvDeduction.setText(StringUtils.toDecimalString2(dataBean.accPointsAmount));
                    tvOrderCouponsAmount.setText(StringUtils.toDecimalString2(dataBean.couponAmount));
                    tvOrderAmount.setText("¥" + StringUtils.toDecimalString2(dataBean.totalAmount));
                    tvActual.setText("¥" + StringUtils.toDecimalString2(dataBean.fundAmount));
                    // Reset before summing because getDate runs on every resume and after each
                    // cancel or confirm. Without the reset, totals from earlier loads would pile
                    // up.
                    intagl = 0;
                    for (int i = 0; i < dataBean.goodsList.size(); i++) {
                        intagl = intagl + dataBean.goodsList.get(i).deduction * dataBean.goodsList.get(i).goodsCount;
                    }
                    //（整单支付的）的总运费和总金额
                    totalPostage = dataBean.shippingPrice;
                    // allamount takes DoubleUtils.sub(totalPrice, intagl) only when that result is
                    // positive. Otherwise it is held at 0.
                    if (DoubleUtils.sub(dataBean.totalPrice, intagl) > 0) {
                        allamount = DoubleUtils.sub(dataBean.totalPrice, intagl);
                    } else {
                        allamount = 0;
                    }

                    userName.setText("收货人：" + dataBean.consignee);
                    userMobile.setText(dataBean.mobile);
                    userAddress.setText("收货地址：" + dataBean.address);
                    // A new adapter is built on every load, so the goods list always matches the
                    // latest response.
                    OrderDetailAdapter orderAdapter = new OrderDetailAdapter(context, dataBean.goodsList);
                    nolvShopping.setAdapter(orderAdapter);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("==========", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * orderType 0 cancels the order and 1 confirms receipt. The same callback handles both and
     * differs only in the toast text.
     */
    private void cancel(String orderId, int orderType) {
        Call<ResponseBody> call = null;
        switch (orderType) {
            case 0:
                call = RestClients.getClient().getCancelOrder(orderId);
                break;
            case 1:
                call = RestClients.getClient().getSureOrder(orderId);
                break;
        }
        call.enqueue(new retrofit.Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    try {
                        // The raw body is parsed into a map. A code of 0 shows a success toast and
                        // reloads the order. Any other code shows the server's message.
                        Map<String, Object> map = JSONFormat.jsonToMap(response.body().string());
                        if (map != null) {
                            int code = (int) map.get("code");
                            if (code == 0) {
                                switch (orderType) {
                                    case 0:
                                        showToast("取消订单成功");
                                        break;
                                    case 1:
                                        showToast("确认收货成功");
                                        break;
                                }
                                getDate();
                            } else {
                                showToast(map.get("message").toString());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }

    /**
     * Looks up tracking by shipping code and number. Entries are added only when message is "ok"
     * and status is "200", and then the first stored entry fills the information row.
     */
    private void getLogistics() {
        restclient = RestClients.getClient();
        Call<LogisticsEntity> call = restclient.getLogistics("http://m.kuaidi100.com/query", shoppingcode, shoppingNumber);
        call.enqueue(new retrofit.Callback<LogisticsEntity>() {

            @Override
            public void onResponse(Response<LogisticsEntity> response) {
                if (response.body().message.equals("ok")) {
                    LogisticsEntity logisticsEntity = response.body();
                    if (logisticsEntity.status.equals("200")) {
                        list.addAll(logisticsEntity.data);
                        if (list.size() > 0) {
                            tvInformationName.setText(list.get(0).context);
                            tvInformationTime.setText(list.get(0).time);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    /**
     * A toast appears only when the body is present with code 0. Other results are silent.
     */
    private void remind(String orderId) {
        RestClients.getClient().remindDelivery(orderId).enqueue(new retrofit.Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                if (response.body() != null && response.body().code == 0) {
                    showToast("提醒发货成功");
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

}
