/*
 * Builds the shopping-cart screen's title bar and bottom bar around a child ShoppingCarFragment
 * placed in fragment_container, and receives that child's callbacks as its
 * ShoppingCarSubmitInterface. The child reports selection state, total money and item count back
 * through setIsAllSelected, setTotalMoney and setTotalCount. initEdit lets the child end edit
 * mode. Each bottom-bar or header click is forwarded to whichever child onResume created last. The
 * header's right label doubles as the edit-mode flag, and switching it swaps the collect/delete
 * buttons with the total/submit pair.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;

public class ShoppingCarNewFragment extends BaseLazyFragment implements ShoppingCarSubmitInterface{

    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_to_collect)
    TextView tvToCollect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.shopping_ll)
    RelativeLayout shoppingLl;
    @BindView(R.id.rlTitleBar)
    FrameLayout rlTitleBar;
    Unbinder unbinder;
    /**
     * Assigned in onResume; initEdit and every click branch call into it.
     */
    private ShoppingCarFragment fragment;

    public ShoppingCarNewFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        // The bound ids above must all exist in this layout, or ButterKnife.bind fails when
        // binding.
        return R.layout.fragment_new_shopping_car;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife binds against the returned root, so binding has to precede initMyData, which
        // writes to bound views.
        View views = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, views);
        initMyData();
        return views;
    }

    private void initMyData() {
        measureTitleBarHeight(rlTitleBar);
        commonHeadTitle.setText("购物车");
        commonHeadRightTxt.setText("编辑");
        // Html.fromHtml renders the font tag, so only the amount part after "总计：" appears in
        // #D4000C.
        tvTotalMoney.setText(Html.fromHtml("总计：" + "<font color=#D4000C>" + "\u00A5" + "0.00+\u00A50.00抵" + "</font>"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new child is created on each resume and replaces the previous one. The field always points
        // at the latest instance, and every click is forwarded to it.
        fragment = ShoppingCarFragment.newInstance();
        fragment.setShoppingCarSubmitInterface(this);
        // The transaction is committed asynchronously, so the child attaches after onResume
        // returns, while the reset values below show immediately.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        //初始化各项参数
        setTotalMoney("0.00+0.00抵");
        setIsAllSelected(false);
        setTotalCount(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    @Override
    public void setIsAllSelected(boolean isAllSelected) {
        Log.d("===isAllSelected",""+isAllSelected);
        cbSelectAll.setChecked(isAllSelected);
    }

    @Override
    public void setTotalMoney(String totalMoney) {
        Log.d("===setTotalMoney",totalMoney);
        // totalMoney is inserted into the markup as-is; for example "12.00+3.00抵" shows "总计："
        // followed by "12.00+3.00抵" in red.
        tvTotalMoney.setText(Html.fromHtml("总计：" + "<font color=#D4000C>" + totalMoney + "</font>"));
    }

    @Override
    public void setTotalCount(int totalCount) {
        // For a count of 3 the button reads "结算(3)".
        tvSubmit.setText("结算(" + totalCount + ")");
    }

    @Override
    public void initEdit() {
        //结束编辑
        fragment.setEdit(false);
        //更换文字
        commonHeadRightTxt.setText("编辑");
        //隐藏收藏和删除按钮
        tvToCollect.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        //显示展示价格和结算按钮
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
    }




    @OnClick({R.id.cb_select_all, R.id.common_head_right_txt, R.id.tv_to_collect, R.id.tv_delete, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // The CheckBox has already toggled when the click arrives, so its new state is
                // what the child receives.
                fragment.isAllSelected(cbSelectAll.isChecked());
                break;
            case R.id.common_head_right_txt:

                // The label is the only record of the mode: "编辑" means not editing, and tapping it
                // enters edit mode.
                if (commonHeadRightTxt.getText().equals("编辑")) {
                    //可以编辑
                    fragment.setEdit(true);
                    //更换文字
                    commonHeadRightTxt.setText("完成");
                    //显示收藏和删除按钮
                    tvToCollect.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    //隐藏展示价格和结算按钮
                    tvTotalMoney.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    //结束编辑
                    fragment.setEdit(false);
                    //更换文字
                    commonHeadRightTxt.setText("编辑");
                    //隐藏收藏和删除按钮
                    tvToCollect.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    //显示展示价格和结算按钮
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    // Only finishing edit from the header asks the child to refresh its list.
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
        }
    }
}
