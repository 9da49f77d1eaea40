/*
 * Hosts one of two fragments under a shared header, chosen by the "type" string extra. "1" sets
 * the title 本地生活 and adds LocalFragment. "2" sets the title 广告红包 and adds AdRedMainFragment. Any
 * other value leaves the title unchanged and the container empty. The back image closes the
 * activity.
 */
package com.meldatix.dlapp.improve.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.adred.AdRedMainFragment;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;
import com.meldatix.dlapp.ui.fragment.LocalFragment;

public class LocalActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;

    @Override
    protected int getContentView() {
        return R.layout.activity_local;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be present, because a switch on a null String throws a
        // NullPointerException.
        String type = getIntent().getStringExtra("type");
        // A value other than "1" or "2" matches no case, so no fragment is added.
        switch (type) {
            case "1":
                commonHeadTitle.setText("本地生活");
                addFragment(R.id.fragment_container, new LocalFragment());
                break;
            case "2":
                commonHeadTitle.setText("广告红包");
                addFragment(R.id.fragment_container, new AdRedMainFragment());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above to this activity's views.
        ButterKnife.bind(this);
        setStatusBarDarkMode();
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
