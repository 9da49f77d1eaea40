/*
 * Hosts the cart fragment and drives the header edit toggle and the bottom bar of select-all
 * checkbox, total, collect, delete and submit. Clicks are forwarded to the fragment, and the
 * fragment reports back through ShoppingCarSubmitInterface, which this activity implements, to
 * update the select-all box, the total text and the item count. The fragment field is assigned
 * only in initData, and onResume and every click handler but back use it, so initData must run
 * first. The header text "编辑" or "完成" is itself the record of edit mode.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;
import com.meldatix.dlapp.util.StatusBarUtils;

public class ShoppingCarActivity extends BaseActivity implements ShoppingCarSubmitInterface {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_to_collect)
    TextView tvToCollect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.shopping_ll)
    RelativeLayout shoppingLl;

    /**
     * Null until initData finds or creates the fragment.
     */
    private ShoppingCarFragment fragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_car2;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("购物车");
        commonHeadRightTxt.setText("编辑");
        commonHeadRightTxt.setVisibility(View.VISIBLE);
        // Zero placeholder shown until the fragment reports a total through setTotalMoney.
        tvTotalMoney.setText(Html.fromHtml("总计：<font color=#D4000C>¥0.00+¥0.00抵</font>"));
        //添加购物车fragment
        fragment = (ShoppingCarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = ShoppingCarFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();
        }
        // Done for both the found and the new fragment, so callbacks reach this activity instance
        // even after recreation.
        fragment.setShoppingCarSubmitInterface(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.common_head_right_txt, R.id.tv_to_collect, R.id.tv_delete, R.id.tv_submit,R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.common_head_right_txt:
                // "编辑" means not editing, so this click enters edit mode and swaps the total and
                // submit views for collect and delete; any other text leaves edit mode.
                if (commonHeadRightTxt.getText().equals("编辑")) {
                    fragment.setEdit(true);
                    commonHeadRightTxt.setText("完成");
                    tvToCollect.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvTotalMoney.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    fragment.setEdit(false);
                    commonHeadRightTxt.setText("编辑");
                    tvToCollect.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    // Only leaving edit mode asks the fragment to update its list; entering it
                    // does not.
                    fragment.setUpDateList();
                }

                break;
            case R.id.tv_to_collect:
                fragment.moveToFavorites();
                break;
            case R.id.tv_delete:
                fragment.deleteAllSelected();
                break;
            case R.id.tv_submit:
                fragment.goToCalculate();
                break;
            case R.id.cb_select_all:
                //点击时复选框的状态已经改变，直接使用新状态
                fragment.isAllSelected(cbSelectAll.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the activity comes back to the foreground, not just on first
        // start.
        fragment.refreshData();
    }

    @Override
    public void setIsAllSelected(boolean isAllSelected) {
        Log.d("===isAllSelected",isAllSelected+"");
        // Setting the state from code fires no click, so this sync does not call back into
        // fragment.isAllSelected.
        cbSelectAll.setChecked(isAllSelected);
    }

    @Override
    public void setTotalMoney(String totalMoney) {
        Log.d("===setTotalMoney",totalMoney);
        // The whole string is shown in red after "总计：", e.g. "¥12.50+¥3.00抵" matches the layout of
        // the initial placeholder.
        tvTotalMoney.setText(Html.fromHtml("总计：<font color=#D4000C>" + totalMoney + "</font>"));
    }
    @Override
    public void setTotalCount(int totalCount){
        // For example, a count of 3 shows "结算(3)".
        tvSubmit.setText("结算(" + totalCount + ")");
    }

    @Override
    public void initEdit() {
        fragment.setEdit(false);
        commonHeadRightTxt.setText("编辑");
        tvToCollect.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
    }
}
