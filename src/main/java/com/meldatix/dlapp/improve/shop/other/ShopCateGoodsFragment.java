/*
 * Shows one goods category as a two-column grid, with an optional header holding the category's
 * special-type icon and its child categories. The factories put the category and flags into the
 * arguments and usually create a ShopCateGoodsPresenter, whose constructor attaches it to the
 * fragment and filters by the category id. initBundle reads the arguments back before initWidget
 * builds the header, and getAdapter uses the same flag to configure ShopCateGoodsAdapter. Tapping
 * the empty layout retries by switching to loading and refreshing after a delay.
 */
package com.meldatix.dlapp.improve.shop.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.shop.cate.ShopCateAdapter;
import com.meldatix.dlapp.improve.widget.EmptyLayout;
import com.meldatix.dlapp.improve.widget.GridGoodsItemDecoration;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCateGoodsFragment extends BaseRecyclerFragment<ShopCateGoodsContract.IPresenter, ShopGoods>
        implements ShopCateGoodsContract.IView {

    private ShopGoodsCategory mGoodsCategory;
    private boolean mHasHeaderView;
    private int mTabPosition;


    public static ShopCateGoodsFragment newInstance(ShopGoodsCategory category, boolean hasHeaderView, boolean isInitPresenter) {

        ShopCateGoodsFragment fragment = new ShopCateGoodsFragment();

        Bundle args = new Bundle();
        args.putBoolean("hasHeaderView", hasHeaderView);
        args.putSerializable("category", category);
        fragment.setArguments(args);

        // When this is false, no presenter is made here and the caller must attach one. The
        // created presenter is kept only through its setPresenter call on the fragment.
        if (isInitPresenter) {
            Map<String, Object> queryParam = new HashMap<>();
            // The presenter keeps this same map and later adds a search keyword to it.
            queryParam.put("cateId", category.getId());
            queryParam.put("type", 1);
            new ShopCateGoodsPresenter(fragment, queryParam);
        }

        return fragment;
    }

    // 商品二级标签搜索
    public static ShopCateGoodsFragment newInstance(ShopGoodsCategory category, int tabPosition) {

        ShopCateGoodsFragment fragment = new ShopCateGoodsFragment();

        Bundle args = new Bundle();
        // This factory always builds the header and the presenter. The tab position is forwarded
        // to the child-category grid adapter.
        args.putInt("tabPosition", tabPosition);
        args.putBoolean("hasHeaderView", true);
        args.putSerializable("category", category);
        fragment.setArguments(args);
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("cateId", category.getId());
        queryParam.put("type", 1);
        new ShopCateGoodsPresenter(fragment, queryParam);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_empty;
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        super.initBundle(bundle);
        mGoodsCategory = (ShopGoodsCategory) bundle.getSerializable("category");
        mHasHeaderView = bundle.getBoolean("hasHeaderView");
        // Defaults to 0 for fragments built by the factory that stores no tab position.
        mTabPosition = bundle.getInt("tabPosition", 0);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // 2: loading state
        mEmptyLayout.setOnLayoutClickListener(v -> {
            // Ignoring taps while already loading keeps repeated taps from queueing several
            // refreshes, each one 1800 ms later.
            if (mEmptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mEmptyLayout.postDelayed(() -> mPresenter.onRefreshing(), 1800);
            }
        });

        if (mHasHeaderView && mGoodsCategory != null) {
            // Inflated without a parent and handed to the adapter, which wraps it in its header
            // holder.
            View headerView = mInflater.inflate(R.layout.layout_shop_cate_header, null);
            mAdapter.setHeaderView(headerView);

            //特殊分类标签
            ImageView mainCateSpecialType = (ImageView) headerView.findViewById(R.id.mainCateSpecialType);
            mainCateSpecialType.setVisibility(View.GONE);
            RelativeLayout mainCateSpecialTypeLayout = (RelativeLayout) headerView.findViewById(R.id.mainCateSpecialTypeLayout);
            if (mGoodsCategory != null) {
                // Special types 0, 1 and 2 each pick their own icon; any other value hides it.
                int specialType = mGoodsCategory.getSpecialType();
                mainCateSpecialType.setVisibility(View.VISIBLE);
                if (specialType == 0) {
                    mainCateSpecialType.setImageResource(R.mipmap.ic_cate_special_type0);
                } else if (specialType == 1) {
                    mainCateSpecialType.setImageResource(R.mipmap.ic_cate_special_type1);
                } else if (specialType == 2) {
                    mainCateSpecialType.setImageResource(R.mipmap.ic_cate_special_type2);
                } else {
                    mainCateSpecialType.setVisibility(View.GONE);
                }

                NoScrollGridView mainCateGridView = (NoScrollGridView) headerView.findViewById(R.id.mainCateGridView);
                //判断是否显示子标签item
                boolean showChildCate = mGoodsCategory.getChildren() != null && !mGoodsCategory.getChildren().isEmpty();
                //GridView的adapter
                ShopCateAdapter mShopCateAdapter = new ShopCateAdapter(mContext, getImageLoader());
                // A null child list becomes an empty list, so the grid adapter always receives a
                // list. The grid itself is hidden when there are no children.
                mShopCateAdapter.resetItem(mGoodsCategory.getChildren() == null ? new ArrayList<>() : mGoodsCategory.getChildren());
                mShopCateAdapter.setParentCateId(mGoodsCategory.getParentId());
                mShopCateAdapter.setTabPosition(mTabPosition);

                mainCateGridView.setAdapter(mShopCateAdapter);
                mainCateGridView.setVisibility(showChildCate ? View.VISIBLE : View.GONE);
                //子标签背景色
                mainCateSpecialTypeLayout.setBackgroundColor(showChildCate ? getColor(R.color.layout_item_bg) : getColor(R.color.white));
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<ShopGoods> getAdapter() {
        return new ShopCateGoodsAdapter(mContext, mHasHeaderView);
    }

    /**
     * Empty because the adapter sets its own click listener on every card, and that listener opens
     * goods detail.
     */
    @Override
    protected void onItemClick(final ShopGoods shopGoods, int position) {

    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Adds 3dp grid spacing. The two spans match the two columns the adapter sizes each cover
        // for.
        mRecyclerView.addItemDecoration(new GridGoodsItemDecoration(DeviceUtils.dipTopx(mContext, 3)));
        return new GridLayoutManager(mContext, 2);
    }


    @Override
    public boolean isAutoRefreshing() {
        // Lists with and without the header load their first page by themselves.
        return true;
    }

    @Override
    public boolean isShowFirstAnimation() {
        // True only before the base class has bound mEmptyLayout.
        return mEmptyLayout == null;
    }

    @Override
    public void showRecyclerView(boolean isVisible) {
        // mRecyclerView is null until the view is created, so calls before then are ignored.
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
