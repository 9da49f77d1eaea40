/*
 * Reads a scanned code from the launching intent and routes it by its content: "doQrPay" and
 * "LDDCode#" codes yield a payee code that goes into the order parameters and is used to look up
 * the shop, while "LDDQR&" codes pass a mobile number to registration. The amount is typed on a
 * custom keyboard, and its OK key parses the text and submits an order. That order reuses the
 * "code" parameter stored during initData, so the amount can only be paid once a payee code was
 * found. A text watcher limits the amount to two decimals and a proper leading zero. A successful
 * order opens the payment dialog with the returned order id.
 */
package com.meldatix.dlapp.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.PayCodeEntity;
import com.meldatix.dlapp.entity.ScanShopEntity;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.login.RegisterActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.scan_result)
    TextView scanResult;
    @BindView(R.id.edit_monetry)
    EditText editMoney;
    @BindView(R.id.scanresult_ll)
    LinearLayout scanresultLl;
    /**
     * Raw scanned text taken from the "RESULT" extra.
     */
    private String result;
    /**
     * Order request parameters: "code" is put once in initData and "payAmount" on each submit,
     * replacing the previous amount.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays null for the registration branch, for an unmatched code and when a payment code has
     * nothing after '#', which makes doOrderPay refuse to send.
     */
    private String payCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("向商户付款");
        KeyboardUtil keyboardUtil = new KeyboardUtil(this);
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // An empty field shows a message instead of submitting.
                if (editMoney.length() == 0) {
                    showdialog("金额不能为空");
                } else {
                    // A parse failure leaves the amount at 0, which doOrderPay rejects; "0."
                    // parses to 0.0 and is rejected too.
                    double payAmount = 0;
                    try {
                        payAmount = Double.parseDouble(editMoney.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    doOrderPay(payAmount);
                }
            }
        });
        keyboardUtil.attachTo(editMoney);
        editMoney.setFocusable(true);
        editMoney.setFocusableInTouchMode(true);
        editMoney.requestFocus();
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut off: in "12.345" the dot is at
                    // index 2 and 6-1-2=3 > 2, so the text becomes "12.34" with the cursor at the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editMoney.setText(s);
                        editMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editMoney.setText(s);
                    editMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // is kept. Each setText runs this watcher again on the new text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMoney.setText(s.subSequence(0, 1));
                        editMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        result = getIntent().getStringExtra("RESULT");
        // The QR payment form needs a logged-in user; with no access token this screen closes and
        // login opens instead.
        if (result.contains("doQrPay")) {
            if (!SharedPreferenceUtil.hasAccessToken()) {
                AppManager.getInstance().killActivity(ScanResultActivity.class);
                startActivity(LoginActivity.class);
            } else {
                // The payee code is everything after the last '/', e.g. "x/doQrPay/ABC" gives
                // "ABC".
                payCode = result.substring(result.lastIndexOf("/") + 1);
                map.put("code", payCode);
                getShop(payCode);
            }
        } else if (result.contains("LDDCode#")) {
            // "LDDCode#XYZ" splits into ["LDDCode", "XYZ"]; "LDDCode#" gives a single element
            // because Java drops the trailing empty part, so nothing happens.
            String[] receivables = result.split("#");
            if (receivables.length > 1) {
                payCode = receivables[1];
                map.put("code", payCode);
                getShop(payCode);
            }
        } else if (result.contains("LDDQR&")) {//推荐
            // The part after '&' is sent to registration as "mobile" with type "1", after both
            // scan screens are closed.
            String[] receivables = result.split("&");
            if (receivables.length > 1) {
                String mobile = receivables[1];
                AppManager.getInstance().killActivity(ScanActivity.class);
                AppManager.getInstance().killActivity(ScanResultActivity.class);
                startActivity(new Intent(context, RegisterActivity.class).putExtra("type", "1").putExtra("mobile", mobile));
            }
        }
    }

    /**
     * The order is sent asynchronously; only a successful HTTP response whose body code is 0 opens
     * OrderPayDialog with the order id, and any other body code shows its mapped message.
     */
    private void doOrderPay(final double payAmount) {
        // Zero, negative and unparsable amounts, and orders without a payee code, are never sent.
        if (payAmount <= 0 || payCode == null) {
            return;
        }
        // Written with String.valueOf, so 12.5 becomes "12.5" and 10 becomes "10.0".
        map.put("payAmount", String.valueOf(payAmount));
        Call<PayCodeEntity> call = RestClients.getClient()
                .getPayCodeOrder(map);
        call.enqueue(new retrofit.Callback<PayCodeEntity>() {
            @Override
            public void onResponse(Response<PayCodeEntity> response) {
                if (response.isSuccess()) {
                    PayCodeEntity payCodeEntity = response.body();
                    if (payCodeEntity.code == 0) {
                        OrderPayDialog dialog = new OrderPayDialog(context, 1, ScanResultActivity.this, payAmount, 0, 0, payCodeEntity.data.orderId + "", 1, false, 0);
                        dialog.show();
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(payCodeEntity.code, payCodeEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Looks up the payee by code; only a type 1 payee changes the heading to include its name.
     */
    private void getShop(final String code) {
        Call<ScanShopEntity> call = RestClients.getClient()
                .saveBank(code);
        call.enqueue(new retrofit.Callback<ScanShopEntity>() {
            @Override
            public void onResponse(Response<ScanShopEntity> response) {
                if (response.isSuccess()) {
                    ScanShopEntity payCodeEntity = response.body();
                    if (payCodeEntity.code == 0) {
                        if (payCodeEntity.data.type == 1) {
                            // The reply can arrive after unbind has set the view fields to null,
                            // and then the update is skipped.
                            if (null != scanResult) {
                                scanResult.setText("向" + payCodeEntity.data.name + "付款");
                            }
                        }
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(payCodeEntity.code, payCodeEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

}
