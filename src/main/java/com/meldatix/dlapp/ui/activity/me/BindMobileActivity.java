/*
 * Inflates activity_mobile_step_1 and sets the header title to the mobile_change string in
 * initData; initView does nothing, and no input or navigation is handled here.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_step_1;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
            tvTitle.setText(this.getResources().getString(R.string.mobile_change));
    }
}
