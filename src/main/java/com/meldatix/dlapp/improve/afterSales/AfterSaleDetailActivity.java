/*
 * Shows one after-sale request, whose order id arrives as the "orderId" intent extra. Each time
 * the screen resumes, the detail is fetched again and every view is refilled. The last response is
 * kept in the data field, which the button click handler and inputDeliveryNo read later. Each
 * server-supplied button is dispatched by its action string, either to SaleReturnActivity with the
 * return contact details or to a confirm dialog that posts a cancellation and closes this screen
 * when that succeeds.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AfterSaleDetailBean;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.improve.widget.MyRecycleView;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.widget.NoScrollGridView;
import com.quavelor.library.widget.NoScrollListView;

import retrofit.Callback;
import retrofit.Response;

/**
 * 售后详情
 */
public class AfterSaleDetailActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_after_sale_des)
    TextView tvAfterSaleDes;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.tv_service_cause)
    TextView tvServiceCause;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.rv_img)
    MyRecycleView rvImg;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.gv_btn)
    NoScrollGridView gvBtn;

    /**
     * Read from the intent in initWidget; sent with both the detail and cancel requests and passed
     * on to SaleReturnActivity.
     */
    private String orderId;

    @Override
    protected int getContentView() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        orderId = getIntent().getStringExtra("orderId");
        setToolBarTitle("售后详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of once at creation reloads the page whenever the screen returns
        // to the foreground, for example after coming back from SaleReturnActivity.
        getData();
    }

    /**
     * Holds the last successful response and stays null until the first one arrives; a later
     * reload replaces what the click handler and inputDeliveryNo read.
     */
    private AfterSaleDetailBean.DataBean data;

    private void getData() {
        RestClients.getClient().getAfterSaleDetail(orderId).enqueue(new Callback<AfterSaleDetailBean>() {
            @Override
            public void onResponse(Response<AfterSaleDetailBean> response) {
                // Only a present body with code 0 refills the page; any other code, or a failed
                // call, leaves the views as they were.
                if (response.body() != null && response.body().getCode() == 0) {
                    data = response.body().getData();

                    // TextUtils.isEmpty also covers null, so the loader is never handed a null
                    // cover path.
                    ImageLoaderUtils.loadGoodsImage(Glide.with(mContext), imgGoods, TextUtils.isEmpty(data.getGoodsCover())?"":data.getGoodsCover());
                    tvName.setText(data.getGoodsName());
                    tvMoney.setText("¥" + StringUtils.toDecimalString2(data.getTotalAmount()));
                    tvTime.setText(data.getCreateTime());
                    tvAfterSaleDes.setText(data.getStatusDesc());
                    // Only the refund-type description sits inside the font tag, so only that part
                    // of the sentence is drawn in red.
                    tvState.setText(Html.fromHtml("用户修改了" + "<font color = \"#d4000c\">" + data.getRefundTypeDesc() + "</font>" + "申请"));
                    tvServiceNum.setText("服务编号：" + data.getId());
                    if (data.isReceive()) {
                        tvGoodsStatus.setText("货物状态：已收到货");
                    } else {
                        tvGoodsStatus.setText("货物状态：未收到货");
                    }

                    tvServiceCause.setText("售后原因：" + data.getReason());
                    tvServiceCount.setText("售后数量：" + data.getGoodsCount());
                    // The same total amount feeds both the header price and this refund line, each
                    // formatted by toDecimalString2.
                    tvReturnMoney.setText("退款金额：¥" + StringUtils.toDecimalString2(data.getTotalAmount()));
                    tvExplain.setText("说明：" + data.getRemark());
                    AfterSaleImgItemAdapter adapter = new AfterSaleImgItemAdapter(mContext);
                    // Five columns stacked vertically; with nested scrolling off and fixed size
                    // set, the image grid moves with the surrounding page instead of scrolling on
                    // its own.
                    rvImg.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    adapter.resetItem(data.getImages());
                    rvImg.setHasFixedSize(true);
                    rvImg.setNestedScrollingEnabled(false);
                    rvImg.setAdapter(adapter);
                    rvImg.setFocusable(false);
                    // New adapters are built on every load, so each reload fully replaces the step
                    // list, the images and the buttons.
                    AfterSaleItemAdapter afterSaleItemAdapter = new AfterSaleItemAdapter(mContext, data.getActionList());
                    listView.setAdapter(afterSaleItemAdapter);
                    AfterSaleBtnAdapter afterSaleBtnAdapter = new AfterSaleBtnAdapter(mContext, data.getBtnList());
                    // One column per button keeps all buttons on a single row, e.g. two buttons
                    // give two columns; with a null list the column count is left as it was and
                    // the adapter reports no rows.
                    if (data.getBtnList() != null) {
                        gvBtn.setNumColumns(data.getBtnList().size());
                    }
                    gvBtn.setAdapter(afterSaleBtnAdapter);
                    gvBtn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A switch on a String compares with equals; any action other than
                            // these two does nothing when clicked.
                            switch (data.getBtnList().get(position).getAction()) {
                                case "inputDeliveryNo":
                                    inputDeliveryNo();
                                    break;
                                case "cancelAfterSale"://取消售后
                                    // The cancel request is sent only from the dialog's confirm
                                    // button, never directly from the click.
                                    DialogInterface.OnClickListener dialog = (dialog1, which) -> cancelAfterSale();
                                    DialogHelper.getConfirmDialog(mContext, "提示", "确认要取消售后吗？ ", "确定", "取消", false, dialog).show();
                                    break;
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    //填写快递单号
    private void inputDeliveryNo() {
        // All three return details come from the last loaded response, with the order id added so
        // the next screen can refer to the same request.
        Intent intent = new Intent(mContext, SaleReturnActivity.class);
        intent.putExtra("name", data.getReturnContacts());
        intent.putExtra("mobile", data.getReturnMobile());
        intent.putExtra("address", data.getReturnAddress());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    private void cancelAfterSale() {
        RestClients.getClient().cancelAfterSale(orderId).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                // The screen closes only on code 0; on any other result the user stays here.
                if (response.body() != null && response.body().code == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call binds them to the inflated views.
        ButterKnife.bind(this);
    }
}
