/*
 * Lets the user change their nickname. initView reads the cached "userinfor" JSON into a
 * UserEntity and fills the edit box with its nickName, or opens LoginActivity when nothing is
 * cached. initData creates the ApiService. Tapping the header's right-hand text runs save, which
 * validates the trimmed name and calls updateName. updateName sends the access token and the new
 * name asynchronously, then reacts to the server's result code or HTTP status.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.google.gson.Gson;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 姓名修改-界面
 */

public class UsernameUpdateActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.username_update)
    EditText etName;
    @BindView(R.id.common_head_right_txt)
    TextView tvRight;
    @BindView(R.id.username_ll)
    LinearLayout usernameLl;
    /**
     * Assigned in initData; updateName calls through it, so it must be set before the first save
     * tap.
     */
    private ApiService mApiService;
    /**
     * Filled only when cached user JSON exists, and only used here to prefill the nickname field.
     */
    private UserEntity userEntity;
    /**
     * Holds the trimmed text from the most recent save tap.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_username_update;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.info_name_update));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.save));
        // With no cached user record, LoginActivity is started but initView still returns
        // normally, leaving the name field empty.
        if (getAcache("userinfor") != null) {
            Gson gson = new Gson();
            userEntity = gson.fromJson(getAcache("userinfor"), UserEntity.class);
            // The nickname sits nested under data.userInfo in the cached JSON.
            etName.setText(userEntity.data.userInfo.nickName);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void initData() {
        mApiService = RestClients.getClient();
    }

    @OnClick(R.id.common_head_right_txt)
    public void save() {
        // Trimming makes an all-space entry count as empty; for example, "  Ann " becomes "Ann"
        // and "   " becomes "", which shows the empty-name toast.
        name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("用户名不得为空");
        } else {
            // A false result from nicknameString shows a dialog and sends nothing.
            if(!StringUtils.nicknameString(name)){
                showdialog("用户名不得包含特殊字符");
            }else
            updateName(name);
        }
    }

    private void updateName(String name) {
        // The access token comes from SharedPreferenceUtil and travels with each rename request.
        Call<BaseResponse<UserEntity.DataBean.UserInfoBean>> call= mApiService.updateName(SharedPreferenceUtil.getAccessToken(),name);
        call.enqueue(new Callback<BaseResponse<UserEntity.DataBean.UserInfoBean>>() {
            @Override
            public void onResponse(Response<BaseResponse<UserEntity.DataBean.UserInfoBean>> response) {
                if (response.isSuccess()){
                    BaseResponse<UserEntity.DataBean.UserInfoBean> result=response.body();
                    // Only code 0 counts as success; getUserInformation is then called with this
                    // class.
                    if (result.getCode()==0){
                        showToast("用户名修改成功");
                        getUserInformation(UsernameUpdateActivity.class);
                    }else {
                        // Non-zero codes become dialog text via ApiResultEnum, built from both the
                        // code and the server's message.
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(),result.getMessage()));
                    }

                } else
                    isLogin(response.code());
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no response arrives at all, for example on a network error.
                showToast("网络异常，用户名修改失败");
            }
        });

    }
}
