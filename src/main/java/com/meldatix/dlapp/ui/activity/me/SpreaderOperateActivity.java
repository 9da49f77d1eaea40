/*
 * Lets the user enter a referrer's mobile number and bind it in two chained requests. recommend
 * checks that the input is not blank, findByMobile asks whether that number is registered, and
 * only a registered number goes on to bind. After a successful bind, the user information is
 * refreshed and this activity is closed. Error codes from the server and network failures end in
 * toasts.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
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
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;

import retrofit.Call;
import retrofit.Response;

public class SpreaderOperateActivity extends BaseActivity {


    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.recommend_tel)
    EditText etRecommend;
    @BindView(R.id.recommend_done)
    Button btnDone;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;

    /**
     * Set in initData; recommend must not run before it, since both requests use it.
     */
    private ApiService mApiService;
    private String mobile;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getText(R.string.settings_bind_phone));
    }

    @Override
    public void initData() {
        mApiService = RestClients.getClient();

    }

    @OnClick(R.id.recommend_done)
    public void recommend(){
        // Trimming means input of only spaces counts as empty, e.g. "  " becomes "" and is
        // rejected.
        mobile=etRecommend.getText().toString().trim();
        // Empty input stops here with a toast and sends no request.
        if(TextUtils.isEmpty(mobile)){
            showToast("请填写手机号");
            return;
        }
        findByMobile(mobile);
    }

    /**
     * Code 0 means success. getUserInformation is called and this screen is closed. Other codes
     * become a message through ApiResultEnum. A non-success HTTP status goes to isLogin, and
     * network failures show a message.
     */
    private void bind(String tel){
        // The number sent is the one findByMobile just checked, passed down from its callback.
        Call<BaseResponse> call=mApiService.bindSpreader(tel);
        call.enqueue(new  retrofit.Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    // A successful status with an empty body shows nothing.
                    if (response.body() != null) {
                        BaseResponse result = response.body();
                        if (result.getCode() == 0) {
                           showToast("绑定成功");
                           getUserInformation(SpreaderOperateActivity.class);
                            AppManager.getInstance().killActivity(SpreaderOperateActivity.class);
                        } else {
                            showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                        }
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Any transport failure, such as no connection, gets the same generic toast.
                showToast("网络异常，请稍后重试");
            }
        });
    }


    /**
     * Only after a code-0 response does the data value decide the next step: 0 means the number is
     * not registered, any other value leads to bind. Non-success HTTP statuses show nothing;
     * network failures show a message.
     */
    private void findByMobile(final String mobile){
        // The mobile parameter is final so the anonymous callback can pass it on to bind.
        Call<BaseResponse<Integer>> call=mApiService.findByMobile(mobile);
        call.enqueue(new  retrofit.Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Response<BaseResponse<Integer>> response) {
                if (response.isSuccess()) {
                    if (response.body() != null) {
                        BaseResponse<Integer> result = response.body();
                        if (result.getCode() == 0) {
                            // A data value of 0 stops here with a toast; e.g. data 1 calls bind
                            // with the same mobile.
                            if(result.getData()==0){
                                showToast("该手机号尚未注册");
                            }else{
                                bind(mobile);
                            }
                        } else {
                            // Unlike bind, non-zero codes show the server's message directly
                            // rather than going through ApiResultEnum.
                            showToast(result.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }
}
