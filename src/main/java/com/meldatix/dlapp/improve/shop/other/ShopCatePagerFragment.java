/*
 * Shows one tab and one goods-list page for each child of the category whose id arrives in the
 * arguments. The category is looked up in AppOperator first; if it is not there, the whole shop
 * menu is fetched, stored in AppOperator and in the cache, and then searched by id. The lookup
 * starts from lazyInitData, which setUserVisibleHint also calls once the root view exists. After
 * the pager is built, each tab gets a custom title view, and page changes move the bold title from
 * the old tab to the new one, using mCurrentItem.
 */
package com.meldatix.dlapp.improve.shop.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseFragmentPagerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据分类 CateId 显示子分类及子分类商品列表
 */

public class ShopCatePagerFragment extends BaseLazyFragment {

    protected TabLayout mTabLayout;

    protected ViewPager mViewPager;

    protected BaseFragmentPagerAdapter mAdapter;

    private long mCateId;

    private boolean isFirstRequest = true;

    /**
     * Stores the id under "cateId", the key initBundle reads back.
     */
    public static ShopCatePagerFragment newInstance(long catId) {
        Bundle bundle = new Bundle();
        bundle.putLong("cateId", catId);
        ShopCatePagerFragment fragment = new ShopCatePagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cate_pager;
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        super.initBundle(bundle);
        // If the key is missing, the id is 0.
        mCateId = bundle.getLong("cateId", 0);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) root.findViewById(R.id.viewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Unbold the tab that was selected before, bold the new one, then record it so the
                // next change knows which tab to unbold.
                setTitleText(false, mCurrentItem);
                setTitleText(true, position);
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Position of the page whose title is bold, starting at 0, which is the pager's first page.
     */
    private int mCurrentItem;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After a failed request, showing the page again calls lazyInitData, which retries.
        if (isVisibleToUser && mRoot != null) {
            lazyInitData();
        }
    }

    @Override
    protected void lazyInitData() {
        // The flag makes the category request run only on the first lazyInitData call; later calls
        // do nothing, unless the request failed, which sets the flag again so a later call retries.
        if (isFirstRequest) {
            requestCategoryList();
            isFirstRequest = false;
        }
    }

    /**
     *  二级分类 发送请求 获取三级分类列表信息
     */
    private void requestCategoryList() {
        // A null result means AppOperator does not hold this category yet, so the menu is
        // requested from the server.
        ShopGoodsCategory category = AppOperator.getInstance().getShopGoodsCategory(mCateId);

        if (category != null) {
            initViewPager(category);
        } else {
            getApiService().getShopMenu().enqueue(new ApiResultCallback<List<ShopGoodsCategory>>() {

                @Override
                public void onSuccess(List<ShopGoodsCategory> data) {

                    // If no top-level item has a matching id, category stays null and
                    // initViewPager builds nothing.
                    ShopGoodsCategory category = null;
                    //  遍历分类列表
                    for (ShopGoodsCategory item : data) {
                        //  找到cateid 相等的那一项
                        if (item.getId() == mCateId) {
                            category = item;
                            break;
                        }
                    }

                    // Storing the full list lets later fragments find their category through
                    // getShopGoodsCategory without a request.
                    AppOperator.getInstance().initShopGoodsCategory(data);
                    AppOperator.getInstance().saveShopMenuToCache(data);

                    initViewPager(category);

                }

                @Override
                public void onFailure(ApiException e) {
                    isFirstRequest = true;
                    showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

            });
        }
    }

    /**
     * A null category is ignored. A category with null or empty children gets an adapter with no
     * pages.
     */
    private void initViewPager(ShopGoodsCategory category) {
        if (category != null) {
            List<String> titles = new ArrayList<>(); // 顶部三级分类标签
            List<Fragment> fragments = new ArrayList<>(); // 二级分类下各个三级分类下的商品列表

            List<ShopGoodsCategory> children = category.getChildren();//三级分类

            for (int i = 0; children != null && i < children.size(); i++) {
                ShopGoodsCategory item = children.get(i);
                // item 是 children 里的子项
                titles.add(item.getName()); // 加入标签
                // The child's index in children is passed along with the child itself.
                fragments.add(ShopCateGoodsFragment.newInstance(item, i)); // 加入三级分类列表
            }

            //  设置adapter
            mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
            mAdapter.resetFragments(fragments);
            mAdapter.resetTitles(titles.toArray(new String[0]));
            mViewPager.setAdapter(mAdapter);

            // Tabs are created from the adapter's titles here, so setupTabView must run after this
            // call, or it would find no tabs.
            mTabLayout.setupWithViewPager(mViewPager);
            setupTabView();

            // The tab strip is hidden only when there is exactly one page; with zero or two or
            // more pages it stays visible.
            mTabLayout.setVisibility(fragments.size() == 1 ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Gives each tab an inflated title view and tags the tab's parent view with its index, for
     * example 0, 1, 2 for three tabs.
     */
    private void setupTabView() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(getTabView(i));

                //判断是否有自定义View
                if (tab.getCustomView() != null) {
                    // 在父控件上记录 tab 的位置
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
    }

    /**
     * 绘制每个tab项目的样式
     */
    private View getTabView(int i) {

        // It is inflated with no parent, so this call does not apply the root's layout params.
        View view = mInflater.inflate(R.layout.layout_tab_shop, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        tvTitle.setText(mAdapter.getPageTitle(i));

        return view;
    }

    /**
     * Tabs that are missing or have no custom view are skipped without error.
     */
    private void setTitleText(boolean isSelected, int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
                textView.getPaint().setFakeBoldText(isSelected);
            }
        }
    }

}
