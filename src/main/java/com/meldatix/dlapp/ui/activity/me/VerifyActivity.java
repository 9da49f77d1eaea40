/*
 * Identity verification screen that collects a person's name and ID number. verify checks that
 * both fields are non-empty and that the name passes BillUtils.checkUsername, then calls
 * verifyIdentity. verifyIdentity posts the two values asynchronously. On result code 0 it shows
 * the server's message and calls getUserInformation; other codes show a dialog, and a network
 * failure shows a toast.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.BillUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 身份认证-界面
 */

public class VerifyActivity extends BaseActivity {


    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.verify_name)
    EditText etName;
    @BindView(R.id.verify_id)
    EditText etNumber;
    @BindView(R.id.verify_ll)
    LinearLayout verifyLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());

    }

    @Override
    public void initData() {
        // Here the title is set in initData, while the status bar mode is set in initView.
        tvTitle.setText(getResources().getString(R.string.settings_certification));
    }

    @OnClick(R.id.verify_done)
    public void verify() {
        String username = etName.getText().toString().trim();
        String idCard = etNumber.getText().toString().trim();
        // Checks run in a fixed order: empty name, then empty ID, then name format; the ID
        // number's format is not checked here.
        if (TextUtils.isEmpty(username)) {
            showToast("用户姓名不得为空");
        } else if (TextUtils.isEmpty(idCard)) {
            showToast("身份证号不得为空");
        } else if (!BillUtils.checkUsername(username)) {
            showToast("请填写正确的用户姓名");
        } else {
            verifyIdentity(username, idCard);
        }
    }

    private void verifyIdentity(String username, String idCard) {
        // A new client is fetched on every submit instead of being held in a field.
        ApiService restclient = RestClients.getClient();
        // Only the name and ID number are passed; no access token argument is given.
        Call<BaseResponse> call = restclient.verify(username, idCard);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                // For a non-success HTTP status nothing is shown to the user.
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    // Code 0 is success; the server's own message is used as the toast text.
                    if(result.getCode() == 0){
                        showToast(result.getMessage());
                        getUserInformation(VerifyActivity.class);
                    }else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("身份认证失败，请检查网络后重试");
            }
        });
    }
}
