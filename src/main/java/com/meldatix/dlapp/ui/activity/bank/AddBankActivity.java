/*
 * Collects a bank card from the user and registers it with the server. initView fills the
 * cardholder name from the cached "userinfor" JSON, and initData attaches a watcher so that each
 * edit of the card number that passes BankCardUtil.checkBankCard starts getBankName. getBankName
 * asks a remote card-info service for the bank code and card type, then maps the code to a display
 * name through the bundled bankname.json. bankCode and bankCardType are shared fields: getBankName
 * writes them and saveBank reads them, so a save sends whatever the last successful lookup
 * returned. The next button checks name, bank label and card number in that order before saveBank
 * posts the form.
 */
package com.meldatix.dlapp.ui.activity.bank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BankNameEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.AppJsonFileReader;
import com.meldatix.dlapp.utils.BankCardUtil;
import com.meldatix.dlapp.utils.JSONFormat;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.addbank_ll)
    LinearLayout addbankLl;
    @BindView(R.id.addbank_diglog_ll)
    LinearLayout addbankDiglogLl;
    @BindView(R.id.addbank_truename)
    TextView addbankTruename;
    @BindView(R.id.addbank_bank)
    TextView addbankBank;
    @BindView(R.id.addbank_number_et)
    EditText addbankNumberEt;
    @BindView(R.id.addbank_next)
    TextView addbankNext;
    /**
     * Reassigned from RestClients.getClient() before every request rather than once during setup.
     */
    private ApiService restclient;
    private UserEntity userEntity;
    /**
     * Request body for saveBank; as a field it is reused, so each save overwrites the same six
     * keys instead of building a new map.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set only by a successful getBankName response and null until then.
     */
    private String bankCode, bankCardType;
    private String bankName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbank;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("添加银行卡");
        // The name is filled only when the "userinfor" cache entry exists. If the parsed name is
        // null the label stays empty, and the next button then stops at the name check.
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            if (userEntity.data.realName.name != null)
                addbankTruename.setText(userEntity.data.realName.name);

        }
    }

    @Override
    public void initData() {
        // Attached after initView, so from the first keystroke the card field drives the bank
        // lookup.
        addbankNumberEt.addTextChangedListener(editclick);
    }

    @OnClick({R.id.addbank_next,R.id.back,R.id.addbank_number_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addbank_next:
                // Checks stop at the first failure: with a filled name and the bank label still
                // "...", the select-bank dialog appears even if the card number is also empty.
                if (addbankTruename.length() == 0) {
                    showdialog("请输入您的姓名");
                } else if (addbankBank.getText().toString().equals("...")) {
                    showdialog("请选择要添加的银行卡");
                } else if (addbankNumberEt.length() == 0) {
                    showdialog("请填写您的银行卡");
                }else {
                    // Checked again here because the watcher only triggers a lookup and does not
                    // block the button for an invalid number.
                    if (BankCardUtil.checkBankCard(addbankNumberEt.getText().toString())) {
                        saveBank();
                    }else{
                        showdialog("请输入正确的银行卡号");
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            // Clicks on the number field are bound but do nothing.
            case R.id.addbank_number_et:

                break;
        }
    }

    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String bankNum = addbankNumberEt.getText().toString();
            // Only a number that passes checkBankCard sends a request, so partial input sends
            // nothing. Clearing the field hides the bank row but leaves bankCode and the bank
            // label from the last lookup.
            if (bankNum != null && bankNum.length() > 0) {
                if (BankCardUtil.checkBankCard(bankNum)) {
                    getBankName(bankNum);
                }

            } else {
                addbankDiglogLl.setVisibility(View.GONE);
            }
        }
    };

    private void saveBank() {
        map.put("name", addbankTruename.getText().toString());
        // cardType is always sent as "0", separately from bankCardType, which comes from the
        // lookup.
        map.put("cardType", "0");
        map.put("cardNo", addbankNumberEt.getText().toString());
        map.put("bankCode", bankCode);
        map.put("bankCardType", bankCardType);
        map.put("bank", addbankBank.getText().toString());
        restclient = RestClients.getClient();
        Call<BaseResponse<String>> call = restclient.saveBank(map);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                // A non-success HTTP response is ignored with no message. A body with code 0
                // counts as saved, and the activity is then closed through AppManager, so
                // BankListActivity's onResume fetches the list again.
                if (response.isSuccess()) {
                    BaseResponse<String> resutl = response.body();
                    if (resutl.getCode() == 0) {
                        showToast("添加成功");
                        AppManager.getInstance().killActivity(AddBankActivity.class);
                    } else {
                        // For a nonzero code, ApiResultEnum builds the message from the code and
                        // the server's message.
                        showdialog(ApiResultEnum.valueOfCodeMessage(resutl.getCode(), resutl.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showdialog("添加失败，请检查网络后重试");
            }
        });
    }

    private void getBankName(String cardNumber) {
        restclient = RestClients.getClient();
        // The card number is concatenated into the query string, and the parsed
        // BankNameEntity.bank holds the code that is later matched against bankname.json.
        Call<BankNameEntity> call = restclient.getBankName("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=" + cardNumber + "&cardBinCheck=true");
        call.enqueue(new Callback<BankNameEntity>() {
            @Override
            public void onResponse(Response<BankNameEntity> response) {
                if (response.isSuccess()) {
                    BankNameEntity bankNameEntity = response.body();
                    if (bankNameEntity != null) {
                        // The bundled file is read and parsed again on each successful lookup, and
                        // this local map hides the request map field.
                        String jsonStr = AppJsonFileReader.getJson(AddBankActivity.this, "bankname.json");
                        Map<String, Object> map = JSONFormat.jsonToMap(jsonStr);
                        // bankCode and bankCardType are stored before the name lookup, so saveBank
                        // sends them even when bankname.json has no entry for the code;
                        // addbankBank is then reset to "..." so the next button asks for a bank.
                        addbankBank.setText("...");
                        bankCode = bankNameEntity.bank;
                        bankCardType = bankNameEntity.cardType;
                        // Look up the display name for the bank code in the bundled bankname.json
                        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            // Map keys are unique, so at most one entry matches. With no match the
                            // label stays "..." and the bank row keeps whatever visibility it had
                            // before.
                            if (entry.getKey().equals(bankNameEntity.bank)) {
                                addbankBank.setText("" + entry.getValue());
                                addbankDiglogLl.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            // A failed lookup changes nothing, so bankCode, bankCardType and the label keep the
            // values from the previous lookup.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
