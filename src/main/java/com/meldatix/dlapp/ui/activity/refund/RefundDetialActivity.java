/*
 * Shows the details of a refund request for one order and lets the user cancel the request or
 * reopen the refund form. initView reads the order from the intent and fills in the goods list,
 * totals, shipping status, refund amount and contact fields. When the "type" extra is "2", the
 * refund details also come from the intent and their state sets the status label; for any other
 * value they are fetched from the server by order id. Either path stores refundType and refundId,
 * which the click handler reads later: revoke needs refundId, and modify opens the form only when
 * refundType is 4.
 */
package com.meldatix.dlapp.ui.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OrderDetailAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.OrderDetailEntity;
import com.meldatix.dlapp.entity.RefundDetialEntitiy;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.order.OrderDetailActivity;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DateUtilsOrder;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.quavelor.library.widget.NoScrollListView;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class RefundDetialActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.tv_refundstause)
    TextView tvRefundstause;
    @BindView(R.id.shopping_nlv)
    NoScrollListView shoppingNlv;
    @BindView(R.id.tv_shoppingamount)
    TextView tvShoppingamount;
    @BindView(R.id.tv_stause)
    TextView tvStause;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.refund_shopname)
    TextView refundShopname;
    @BindView(R.id.refund_name)
    TextView refundName;
    @BindView(R.id.refund_mobile)
    TextView refundMobile;
    @BindView(R.id.refund_address)
    TextView refundAddress;
    @BindView(R.id.refund_ll)
    LinearLayout refundLl;
    /**
     * Order passed in as "goodBean". It supplies the goods list, amounts and contact fields, its
     * id drives the server fetch, and modify forwards it to RefundActivity.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Refund details, taken from the intent or from the server response; modify forwards them to
     * RefundActivity.
     */
    private RefundDetialEntitiy refundDetialEntitiy;
    private ApiService mApiService;
    private String type;
    /**
     * Both stay 0 until refund details arrive. A refundId of 0 blocks revoke, and a refundType of
     * 0 makes modify show the "merchant is processing" dialog.
     */
    private int refundType, refundId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refunddetial;
    }

    @Override
    public void initView() {
        commonHeadTitle.setText("退款详情");

        // Only the value "2" means the refund details were passed in under "refunddetial"; any
        // other value triggers the network fetch below.
        type = getIntent().getStringExtra("type");
        orderDetailEntity = (OrderDetailEntity) getIntent().getSerializableExtra("goodBean");
        if (orderDetailEntity != null) {
            OrderDetailAdapter orderAdapter = new OrderDetailAdapter(context, orderDetailEntity.data.goodsList);
            shoppingNlv.setAdapter(orderAdapter);
            // The goods count comes from the list size, while totalAmount and shippingPrice are
            // concatenated as they are. The refund amount below goes through DoubleUtils.scale
            // instead.
            tvShoppingamount.setText("共" + orderDetailEntity.data.goodsList.size() + "件商品 合计：¥" + orderDetailEntity.data.totalAmount + "（含运费¥:" + orderDetailEntity.data.shippingPrice + "）");
            // A shippingStatus of 0 shows "not received" and any other value shows "received". On
            // the type "2" path the state switch below may overwrite this label.
            if (orderDetailEntity.data.shippingStatus == 0) {
                tvRefundstause.setText("物流状态：未收货");
            } else {
                tvRefundstause.setText("物流状态：已收货");
            }
            tvAmount.setText("退款金额：" + DoubleUtils.scale(orderDetailEntity.data.fundAmount) + "消费积分+" + DoubleUtils.scale(orderDetailEntity.data.accPointsAmount) + "抵用积分");
            refundShopname.setText(orderDetailEntity.data.supplierName);
            refundAddress.setText(orderDetailEntity.data.address);
            refundMobile.setText(orderDetailEntity.data.mobile);
            refundName.setText(orderDetailEntity.data.consignee);
        }
        if (type.equals("2")) {
            refundDetialEntitiy = (RefundDetialEntitiy) getIntent().getSerializableExtra("refunddetial");
            if (refundDetialEntitiy != null) {
                tvReason.setText("退款原因：" + refundDetialEntitiy.data.reason);
                tvTime.setText("退款时间：" + DateUtilsOrder.stampToDate(refundDetialEntitiy.data.createTime));
                refundType = refundDetialEntitiy.data.type;
                refundId = refundDetialEntitiy.data.id;
                // States 0 to 6 each replace the label with a refund status. Any other value
                // leaves the shipping-status text in place.
                switch (refundDetialEntitiy.data.state) {
                    case 0:
                        //待处理
                        tvRefundstause.setText("待处理");
                        break;
                    case 1:
                        tvRefundstause.setText("审核成功待发货");
                        break;
                    case 2:

                        tvRefundstause.setText("已入库");
                        break;
                    case 3:

                        tvRefundstause.setText("已完成");
                        break;
                    case 4:

                        tvRefundstause.setText("已取消");
                        break;
                    case 5:

                        tvRefundstause.setText("部分入库");
                        break;
                    case 6:

                        tvRefundstause.setText("拒绝申请");
                        break;
                }
            }


        } else {
            // This path reads orderDetailEntity.data.id, so the "goodBean" extra must be present
            // whenever type is not "2".
            getsellbackinfo();
        }

    }

    @Override
    public void initData() {

    }

    /**
     * 获取退款详情
     */
    private void getsellbackinfo() {
        mApiService = RestClients.getClient();
        Call<RefundDetialEntitiy> call = mApiService.getSellbackInfo(orderDetailEntity.data.id + "");
        call.enqueue(new Callback<RefundDetialEntitiy>() {
            @Override
            public void onResponse(Response<RefundDetialEntitiy> response) {
                // Views change only on HTTP success with body code 0; a non-zero code is ignored
                // silently. This path never maps the state, so the label keeps the shipping
                // status.
                if (response.isSuccess()) {
                    refundDetialEntitiy = response.body();
                    if (refundDetialEntitiy.code == 0) {
                        tvReason.setText("退款原因：" + refundDetialEntitiy.data.reason);
                        tvTime.setText("退款时间：" + DateUtilsOrder.stampToDate(refundDetialEntitiy.data.createTime));
                        refundType = refundDetialEntitiy.data.type;
                        refundId = refundDetialEntitiy.data.id;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On network failure refundId stays 0, so a later revoke tap shows "not loaded"
                // instead of calling the server.
                showToast("获取退款详情失败");
            }
        });
    }

    @OnClick({R.id.tv_revoke, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_revoke:
                setRevoke();
                break;
            case R.id.tv_modify:

                // Only refund type 4 can be edited. Every other value, including 0 before the
                // details load, shows the dialog.
                switch (refundType) {
                    case 4:
                        // reopen the refund form with the current request
                        Intent intent = new Intent(context, RefundActivity.class);
                        // With CLEAR_TOP, an existing RefundActivity in the task is brought to the
                        // front and the activities above it, this one included, are finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Type "2" together with both entities lets the form open on the current
                        // request, matching the intent path of this screen.
                        intent.putExtra("type", "2");
                        intent.putExtra("goodBean", orderDetailEntity);
                        intent.putExtra("refunddetial", refundDetialEntitiy);
                        startActivity(intent);

                        break;

                    default:
                        showdialog("商家正在处理");
                        break;
                }


                break;
        }
    }

    /**
     * 退款撤销
     */
    private void setRevoke() {
        // Guards against cancelling before refund details exist, whether from the intent or the
        // fetch.
        if (refundId == 0) {
            showToast("退款信息未加载");
            return;
        }
        mApiService = RestClients.getClient();
        Call<BaseResponse<String>> call = mApiService.setCancel("" + refundId);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    // Body code 0 means the cancel succeeded.
                    if (result.getCode() == 0) {
                        showToast("撤销成功");

                        // Closes the order detail screen, this screen and any open refund form, so
                        // the user cannot return to a screen with the outdated refund state.
                        AppManager.getInstance().killActivity(OrderDetailActivity.class);
                        AppManager.getInstance().killActivity(RefundDetialActivity.class);
                        AppManager.getInstance().killActivity(RefundActivity.class);

                    } else {
                        // Non-zero codes are passed with their server message to
                        // ApiResultEnum.valueOfCodeMessage.
                        ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Reached only on transport failure; a non-success HTTP response does nothing.
                showToast("撤销失败");
            }
        });
    }
}
