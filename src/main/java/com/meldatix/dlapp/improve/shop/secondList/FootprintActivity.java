/*
 * Hosts the footprint list fragment under a header with a back button and a right-hand text
 * toggle. The toggle switches between manage and done labels and turns the fragment's selection
 * mode on or off. The "map" intent extra and the list kind 2 are passed unchanged into the
 * fragment.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

import java.util.Map;

public class FootprintActivity extends BaseDarkToolBarActivity {


    /**
     * Holds the mode the next tap will enter. It starts true, so the first tap shows the done
     * label and turns selection on, the second turns it off, and so on.
     */
    private boolean isChecked = true;
    private FootprintFragment fragment;
    private Map<String, Object> map;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    private boolean isCheckedAll;

    @Override
    protected int getContentView() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        map = (Map<String, Object>) getIntent().getSerializableExtra("map");
        commonHeadTitle.setText("我的足迹");
        commonHeadRightTxt.setText("管理");
        commonHeadRightTxt.setVisibility(View.VISIBLE);
        // The same fragment instance is kept so header taps can reach setCheckData on it.
        fragment = FootprintFragment.newInstance(map, 2);
        addFragment(R.id.fragment_container, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.common_head_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.common_head_right_txt:
                if (isChecked) {
                    commonHeadRightTxt.setText("完成");
                } else {
                    commonHeadRightTxt.setText("管理");
                }
                // The fragment is told the new mode before the flag flips for the next tap.
                fragment.setCheckData(isChecked);
                isChecked = !isChecked;
                break;
        }
    }
}
