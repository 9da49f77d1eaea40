/*
 * Shows one local-service order's payment code as text and as a QR image, and lets the user
 * request a refund while status is "0". initView reads status, payCode and orderId from the
 * intent, sets the refund button's visibility and starts QR encoding in a background task. The
 * refund button opens GiveUpDialog, whose confirm button calls sureRefund to send the refund
 * request for orderId. A RefreshDataReceiver built in initData is registered in onResume and
 * unregistered in onPause; any broadcast it receives shows a toast and closes the screen.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.LocalServerOrderRefundBean;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class LocalServerOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView            back;
    @BindView(R.id.common_head_title)
    TextView             commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView            commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView             commonHeadRightTxt;
    @BindView(R.id.btn_refund)
    Button               btnRefund;
    @BindView(R.id.tv_payment_code)
    TextView             tvPaymentCode;
    @BindView(R.id.img_qrcode)
    ImageView            imgQrcode;
    @BindView(R.id.localorderdetaill_ll)
    RelativeLayout       localorderdetaillLl;
    private ApiService                   restclient;
    private Bitmap                       mBitmap;
    private String                       payCode;
    private String                       status;
    /**
     * Created in initData together with intentFilter; onResume and onPause rely on both being set
     * before the screen resumes.
     */
    private RefreshDataReceiver          refreshDataReceiver;
    private IntentFilter                 intentFilter;
    private LocalServerOrderRefundBean   bean;
    private String orderId;

    private GiveUpDialog dialog; // 退款确认弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_server_order_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        // A missing payCode becomes an empty string, so the label shows no "null"; an empty code
        // also skips QR generation.
        payCode = intent.getStringExtra("payCode") == null ? "":intent.getStringExtra("payCode");
        orderId = intent.getStringExtra("orderId");
        tvPaymentCode.setText("付款码：" + payCode);

        btnRefund.setOnClickListener(this);
        commonHeadTitle.setText("订单详情");

        initBtn();


        initQrCode();    }

    @Override
    public void initData() {

        refreshDataReceiver = new RefreshDataReceiver();
        intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        intentFilter.addAction("com.meldatix.android.USER_ACTION");
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so broadcasts are handled only while this
        // screen is in the foreground.
        unregisterReceiver(refreshDataReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(refreshDataReceiver, intentFilter);

    }

    private void initQrCode() {
        final String url = payCode;
        if (url != null && !url.equals("")) {
            // Encoding runs off the UI thread, and onPostExecute then sets the image back on the
            // UI thread.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // The code is drawn 300 dp square, converted to pixels for this screen, black
                    // on white with no logo.
                    return QRCodeEncoder.syncEncodeQRCode(url,
                            BGAQRCodeUtil.dp2px(LocalServerOrderDetailActivity.this, 300),
                            Color.BLACK, Color.WHITE, null);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // A null bitmap means encoding failed; this is reported by toast and the image
                    // stays empty.
                    if (bitmap != null) {
                        mBitmap = bitmap;
                        imgQrcode.setImageBitmap(bitmap);
                    } else {
                        showToast("二维码生成失败");
                    }
                }
            }.execute();
        }
    }

    private void initBtn() {
        // Refund is offered only for status "0"; any other status hides the button without
        // reserving its space.
        if (status.equals("0")){
            btnRefund.setVisibility(View.VISIBLE);
        }else{
            btnRefund.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.btn_refund, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_refund:
                refund();
                break;
        }
    }

    private void refund() {
        // A new dialog is created on each tap; the refund request is sent only from its confirm
        // button.
        dialog = new GiveUpDialog(context);
        dialog.show();
    }

    private void sureRefund() {
        restclient = RestClients.getClient();
        // Sends the refund for the orderId from the intent; code 0 calls the base class's
        // getUserInformation, and any other code shows the mapped message in a dialog.
        Call<BaseResponse<String>> call = restclient.setLocalOrderRefund(orderId);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> advertiseEntity = response.body();
                    if (advertiseEntity.getCode() == 0) {
                        getUserInformation(LocalServerOrderDetailActivity.class);
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.getCode(), advertiseEntity.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("退款失败，请检查网络");
            }
        });
    }


    /**
     * An inner, non-static class, so its buttons can call sureRefund and showToast of the
     * enclosing activity.
     */
    public class GiveUpDialog extends Dialog implements View.OnClickListener {

        private Button btnCancle;
        private Button btnSure;

        public GiveUpDialog(Context context) {
            // Uses the ShareDialog style for its window.
            super(context, R.style.ShareDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_give_up);
            initView();
        }

        private void initView() {
            btnCancle = (Button) findViewById(R.id.btn_cancle);
            btnSure = (Button) findViewById(R.id.btn_sure);

            commonHeadTitle.setText("订单详情");

            btnSure.setOnClickListener(this);
            btnCancle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancle:
                    dismiss();
                    showToast("退款已取消");
                    break;
                case R.id.btn_sure:

                    // The request is enqueued before the dialog closes; its result arrives later
                    // through sureRefund's callback.
                    sureRefund();
                    dismiss();
                    break;
            }
        }
    }



    public class RefreshDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast, whatever its extras, is taken as completion and ends this
            // screen.
            showToast("验证成功");
            finish();
        }
    }

}
