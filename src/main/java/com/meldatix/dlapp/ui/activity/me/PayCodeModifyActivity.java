/*
 * Collects a payment password through PswInputView and sends it with ApiService.updatePayPwd. The
 * "type" string extra picks the flow: with "new", the new password is entered twice; with any
 * other value, including none, the first entry is taken as oldPassword. Entries add to the shared
 * map in order, and the done button appears only once the two new entries match, when the map
 * holds password and mobile. A response code of zero closes this screen and PwdForgetActivity
 * through AppManager; any other code is shown in a dialog.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.PswInputView;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class PayCodeModifyActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.pay_code_hint)
    TextView tvHint;
    @BindView(R.id.pay_code_input)
    PswInputView pswInputView;
    @BindView(R.id.pay_code_done)
    Button btnDone;
    @BindView(R.id.pay_code_error)
    TextView tvError;
    @BindView(R.id.paycode_ll)
    LinearLayout paycodeLl;

    /**
     * First entry of the new password, which the second entry must equal.
     */
    private String newPwd;
    private String type;
    private String mobile;
    /**
     * True while the first new-password entry is expected; set to false after it and never set
     * back.
     */
    private boolean flag = true;
    /**
     * Set once the current password is captured, so that step runs only once in the non-"new"
     * flow.
     */
    private boolean verified = false;
    private ApiService mApiService;
    /**
     * Request body; oldPassword, password and mobile are added as each step completes.
     */
    private Map<String, String> map = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_code_modify;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.reset_pay_pwd));
    }


    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        mobile = SharedPreferenceUtil.getMobile();
        if (mobile != null) {
            // "new".equals tolerates a null extra, which falls through to the verification hint.
            if ("new".equals(type)) {
                tvHint.setText("请为账号" + StringUtils.hideMobile(mobile) + "\n设置6位数字支付密码");
            } else {
                tvHint.setText("输入支付密码，完成身份验证");
            }
        }
        pswInputView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Outside "new" mode the first entry is the current password, which the server
                // checks with the update; the new one is entered twice after it.
                if (!"new".equals(type) && !verified) {
                    map.put("oldPassword", result);
                    verified = true;
                    // Clearing the widget lets the same input take the next entry.
                    pswInputView.clearResult();
                    if (mobile != null) {
                        tvHint.setText("请为账号" + StringUtils.hideMobile(mobile) + "\n设置6位数字支付密码");

                    }
                    return;
                }
                // first entry stores the password, the second one must match it
                if (flag) {
                    newPwd = result;
                    tvHint.setText("请再次输入密码");
                    pswInputView.clearResult();
                    flag = false;
                } else {
                    // On a mismatch flag stays false, so the next entry is compared with the first
                    // again; e.g. 123456 then 123465 shows the error, and entering 123456 next
                    // succeeds.
                    if (!newPwd.equals(result)) {
                        btnDone.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("两次输入不一致");
                    } else {
                        tvError.setVisibility(View.INVISIBLE);
                        map.put("password", result);
                        map.put("mobile", mobile);
                        btnDone.setVisibility(View.VISIBLE);
                    }


                }


            }
        });
    }

    @OnClick(R.id.pay_code_done)
    public void onViewClicked() {

        updatePwd();
    }


    private void updatePwd() {
        // A client is fetched on every request.
        mApiService = RestClients.getClient();
        Call<BaseResponse> call = mApiService.updatePayPwd(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    // A non-zero code is turned into a dialog message by ApiResultEnum from the
                    // code and the server's message.
                    if (result.getCode() != 0) {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    } else {
                        showToast("支付密码修改成功");
                        // Closes this screen and the forgot-password screen that may sit below it.
                        AppManager.getInstance().killActivity(PayCodeModifyActivity.class);
                        AppManager.getInstance().killActivity(PwdForgetActivity.class);
                    }
                } else {
                    // A non-success HTTP status is passed to isLogin with its status code.
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure the map is kept, so pressing done again resends the same
                // request.
                showToast("网络异常，请稍后重试");
            }
        });


    }
}
