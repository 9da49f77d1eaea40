/*
 * Lets the user submit a courier name and tracking number for a refund. initData shows the name,
 * phone and address from the intent extras and keeps orderId. Tapping tv_sure checks that both
 * express fields are filled, and only then does sendData post them with orderId. A response with
 * code 0 shows a success toast and closes the screen.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.network.RestClients;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class SaleReturnActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.ll_express_num)
    LinearLayout llExpressNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * All four are read from intent extras in initData; orderId is later sent as refundId.
     */
    String name,mobile,address,orderId;
    @Override
    protected int getContentView() {
        return R.layout.activity_sale_teturn;
    }

    @Override
    protected void initData() {
        super.initData();
        name=getIntent().getStringExtra("name");
        mobile=getIntent().getStringExtra("mobile");
        address=getIntent().getStringExtra("address");
        orderId=getIntent().getStringExtra("orderId");
        tvName.setText(name);
        tvPhoneNum.setText(mobile);
        tvAddress.setText(address);
    }
    private void sendData(){
        Map<String, Object> hashMap = new HashMap<>();
        // The refundId field carries the orderId extra, while name and code carry the courier and
        // tracking-number text.
        hashMap.put("refundId",orderId);
        hashMap.put("name",tvExpress.getText().toString());
        hashMap.put("code",tvExpressNum.getText().toString());

        RestClients.getClient().sendExpressNum(hashMap).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                // The screen closes only when code is 0. Other codes leave it open with no
                // message; onFailure shows a toast.
                if (response.body() != null && response.body().code==0) {
                    showToast("申请售后成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("提交失败，请检查网络后重试");
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The checks run in order, so only the first empty field is reported, and sendData runs
        // only when both fields have text.
        if (TextUtils.isEmpty(tvExpress.getText().toString())){
            showToast("请填写快递公司");
        }else if (TextUtils.isEmpty(tvExpressNum.getText().toString())){
            showToast("请输入物流单号");
        }else {
            sendData();
        }

    }
}
