/*
 * Collects the money side of an ad red packet, namely total amount, count, claim radius and
 * claimer limits, and adds it to the title, content and image urls carried in the intent from the
 * previous step. A location service started in initData delivers the packet's centre through
 * onSuccess. send validates the inputs in order and will not continue until a location fix is
 * held. save posts the assembled map to Url.SAVEADRED and, on a successful reply, opens
 * OrderPayDialog with the returned id. onDestroy unregisters and stops the location service.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.library.mapapi.location.BaiDuLocation;
import com.quavelor.library.mapapi.location.BaiDuLocationListener;
import com.quavelor.library.mapapi.location.BaiDuLocationService;
import com.quavelor.library.utils.NumberUtils;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.Response;

/**
 * 编写广告红包第二步：总金额、个数、可领范围（以当前位置为中心，米）和领取人限制。
 * 先保存（未支付的留在草稿箱），再以返回的红包 id 经 OrderPayDialog（payOrderType 3）支付
 */
public class SendAdvertisingActivity extends BaseActivity implements BaiDuLocationListener {
    /**
     * Read only in send, where each is parsed with NumberUtils.parseDouble and 0 as the fallback.
     */
    private EditText etAmount, etCount, etRegion, etMinAge, etMaxAge;
    private TextView tvLocation;
    private RadioGroup rgSex;
    private BaiDuLocationService mLocationService;
    /**
     * The last fix received. It is null until onSuccess runs, and send blocks while it is null.
     */
    private BaiDuLocation mLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_advertising;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        ((TextView) findViewById(R.id.common_head_title)).setText("塞钱进红包");
        etAmount = (EditText) findViewById(R.id.et_ad_amount);
        etCount = (EditText) findViewById(R.id.et_ad_count);
        etRegion = (EditText) findViewById(R.id.et_ad_region);
        etMinAge = (EditText) findViewById(R.id.et_ad_min_age);
        etMaxAge = (EditText) findViewById(R.id.et_ad_max_age);
        tvLocation = (TextView) findViewById(R.id.tv_ad_location);
        rgSex = (RadioGroup) findViewById(R.id.rg_ad_sex);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_ad_send).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mLocationService = new BaiDuLocationService(context);
        mLocationService.registerListener(this);
        // The fix is requested as soon as the page opens so it is likely ready by the time the
        // user taps send.
        mLocationService.start();
    }

    @Override
    public void onSuccess(BaiDuLocation location) {
        mLocation = location;
        tvLocation.setText("红包位置：" + (TextUtils.isEmpty(location.getCity()) ? "" : location.getCity() + " ") + location.getLatitude() + "," + location.getLongitude());
        // The service stops after the first success, so later moves do not change the packet's
        // centre.
        mLocationService.stop();
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure only the text changes and mLocation keeps its old value, so with no earlier
        // fix send keeps asking the user to wait.
        tvLocation.setText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ad_send:
                send();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void send() {
        double amount = NumberUtils.parseDouble(etAmount.getText().toString(), 0);
        // Count, radius and ages are parsed as doubles and truncated toward zero, so "3.7" becomes
        // 3.
        int count = (int) NumberUtils.parseDouble(etCount.getText().toString(), 0);
        int region = (int) NumberUtils.parseDouble(etRegion.getText().toString(), 0);
        int minAge = (int) NumberUtils.parseDouble(etMinAge.getText().toString(), 0);
        int maxAge = (int) NumberUtils.parseDouble(etMaxAge.getText().toString(), 0);
        // The checks run in this order and only the first failure is shown.
        if (amount <= 0) {
            showToast("请输入红包金额");
        } else if (count < 1) {
            showToast("请输入红包个数");
        } else if (amount / count < 0.01) {
            showToast("单个红包金额不能少于0.01元");
        } else if (region < 1) {
            showToast("请输入可领范围");
        } else if (maxAge > 0 && minAge > maxAge) {
            showToast("年龄范围不正确");
        } else if (mLocation == null || !mLocation.isLatlngEnable()) {
            showToast("正在定位，请稍后");
        } else {
            final HashMap<String, String> map = new HashMap<>();
            // This extra is only present when the previous step started from a draft; without it
            // no adRedId key is sent.
            if (getIntent().getStringExtra("adRedId") != null) {
                map.put("adRedId", getIntent().getStringExtra("adRedId"));
            }
            map.put("title", getIntent().getStringExtra("title"));
            map.put("content", getIntent().getStringExtra("content"));
            map.put("imageUrls", getIntent().getStringExtra("imageUrls"));
            // The amount is sent as the string StringUtils.toDecimalString2 makes of it, not as
            // the raw double.
            map.put("totalAmount", StringUtils.toDecimalString2(amount));
            map.put("totalCount", "" + count);
            map.put("region", "" + region);
            map.put("latitude", "" + mLocation.getLatitude());
            map.put("longitude", "" + mLocation.getLongitude());
            // 0 不限，1 男，2 女
            map.put("limitSex", rgSex.getCheckedRadioButtonId() == R.id.rb_ad_man ? "1" : rgSex.getCheckedRadioButtonId() == R.id.rb_ad_woman ? "2" : "0");
            map.put("limitMinAge", "" + minAge);
            map.put("limitMaxAge", "" + maxAge);
            // The amount is passed along so that, after the save, it reaches the pay dialog
            // unchanged.
            save(map, amount);
        }
    }

    private void save(HashMap<String, String> map, final double amount) {
        // Both callback paths close this progress dialog before doing anything else.
        startMyDialog();
        RestClients.getClient().post(Url.SAVEADRED, map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response) {
                stopMyDialog();
                if (!response.isSuccess()) {
                    isLogin(response.code());
                    return;
                }
                // The body comes back as a raw string and is parsed here into
                // BaseResponse<String>; its data is the id handed to the pay dialog.
                BaseResponse<String> result = new Gson().fromJson(response.body(), new TypeToken<BaseResponse<String>>() {
                }.getType());
                if (result.isSuccess()) {
                    new OrderPayDialog(context, 3, SendAdvertisingActivity.this, amount, 0, 0, result.getData(), 3, false, 0).show();
                } else {
                    showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                stopMyDialog();
                showToast("网络链接错误 ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mLocationService is created in initData. Both calls run even when the first fix has
        // already stopped the service.
        mLocationService.unregisterListener(this);
        mLocationService.stop();
        super.onDestroy();
    }
}
