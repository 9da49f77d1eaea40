package com.meldatix.dlapp.ui.activity.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.util.StatusBarUtils;

/**
 * Success screen that ends the mobile change flow. Leaving it, by the back key or by the back
 * image, goes through getUserInformation.
 */
public class UpdateUser3Activity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.updatemobilethree_ll)
    LinearLayout updatemobilethreeLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_step_3;
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarLightMode(getWindow());

        commonHeadTitle.setText("改绑成功");

    }

    @Override
    public void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs only for the back key, and it runs before the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getUserInformation(UpdateUser3Activity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The back image takes the same path as the back key.
        getUserInformation(UpdateUser3Activity.class);
    }


}
