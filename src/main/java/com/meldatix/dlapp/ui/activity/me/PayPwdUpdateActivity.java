/*
 * Shows a payment-password screen with three PswInputView widgets and calls
 * ApiService.updatePayPwd when the set button is pressed. The int "TYPE" extra picks which block
 * is shown: 3 hides the old-password block, and any other value hides the new-password block. The
 * request map gets mobile in initView and password from the third input; the callbacks of the
 * first two inputs ignore their results. A zero response code closes this screen and
 * PwdForgetActivity.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.meldatix.dlapp.widget.PswInputView;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class PayPwdUpdateActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.pay_input)
    PswInputView inputView;
    @BindView(R.id.pay_input2)
    PswInputView inputView2;
    @BindView(R.id.pay_input3)
    PswInputView inputView3;
    @BindView(R.id.tv_paypwd)
    TextView tvPaypwd;
    @BindView(R.id.pay_pwd_set)
    Button payPwdSet;
    @BindView(R.id.old_pwd_ll)
    LinearLayout oldPwdLl;
    @BindView(R.id.new_pwd_ll)
    LinearLayout newPwdLl;

    private ApiService mApiService;
    private int type;
    /**
     * Holds mobile from initView and password from inputView3, and is sent as it stands at click
     * time.
     */
    private Map<String, String> map = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd_set;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.reset_pay_pwd));
        // -1 when the extra is missing, which takes the else branch.
        type = getIntent().getIntExtra("TYPE", -1);
        if (type == 3) {
            oldPwdLl.setVisibility(View.GONE);
        } else {
            newPwdLl.setVisibility(View.GONE);
        }
        // Unlike the other screens here, the stored mobile is shown unmasked.
        tvPaypwd.setText("请为" + SharedPreferenceUtil.getMobile() + "设置" + 6 + "位支付密码");
        map.put("mobile", SharedPreferenceUtil.getMobile());
    }

    @Override
    public void initData() {
        inputView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
            }
        });
        inputView2.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
            }
        });
        inputView3.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Overwritten on each finished entry, so the last completed entry is the one sent.
                map.put("password", result);
            }
        });

    }


    private void updatePwd() {
        mApiService = RestClients.getClient();
        Call<BaseResponse> call = mApiService.updatePayPwd(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                // Only a successful HTTP status is examined; responses with other statuses reach
                // no branch here.
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    // A non-zero code is shown as a dialog whose text ApiResultEnum builds from
                    // the code and the server message.
                    if (result.getCode() != 0) {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    } else {
                        // Closes this screen and the forgot-password screen that may precede it.
                        AppManager.getInstance().killActivity(PayPwdUpdateActivity.class);
                        AppManager.getInstance().killActivity(PwdForgetActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showdialog("网络异常，支付密码修改失败，请稍后重试");
            }
        });
    }

    @OnClick(R.id.pay_pwd_set)
    public void onViewClicked() {
        // Sends whatever the map holds at the moment of the click.
        updatePwd();
    }


}
