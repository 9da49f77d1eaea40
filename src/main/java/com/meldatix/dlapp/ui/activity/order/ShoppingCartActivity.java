/*
 * Declares the view fields of a shopping cart screen whose layout comes from getLayoutId. initView
 * only sets the header text, and initData is empty, so no list, totals or buttons get behavior
 * here. The annotated fields depend on a Butter Knife binding filling them before initView uses
 * commonHeadTitle.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

/**
 * 旧版购物车页面（ExpandableListView 分组），只留下界面绑定；现用的购物车是 improve.shop.shopCar
 */
public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rlShoppingCartEmpty)
    RelativeLayout rlShoppingCartEmpty;
    /**
     * expandableListView is bound but never given an adapter here, so it shows nothing.
     */
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @BindView(R.id.tvPostPrice)
    TextView tvPostPrice;
    @BindView(R.id.btn_settle)
    TextView btnSettle;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.shopping_ll)
    RelativeLayout shoppingLl;

    @Override
    public int getLayoutId() {
        // Returns the layout for the screen. Its ids must match every @BindView below, or the
        // binding throws.
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        // Sets the header title. commonHeadTitle must already be bound at this point, or this line
        // throws a NullPointerException.
        commonHeadTitle.setText("购物车");
    }

    @Override
    public void initData() {

    }
}
