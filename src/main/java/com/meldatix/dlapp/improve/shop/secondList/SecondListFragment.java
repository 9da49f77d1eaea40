/*
 * Shows one shop category: a header with the category's cover image, a paged grid of its
 * subcategories and four sort tabs, above a two-column staggered list of goods. The header data
 * comes from getMainBannerData, which is requested on first layout, the first time the page
 * becomes visible, and on refresh; the presenter answers through handleMainBannerData. Tapping a
 * sort tab writes the sort into a query map and passes that map to setMapData, which reloads page
 * one of the goods. The category id is kept in the fragment arguments so that a recreated fragment
 * can build its presenter again.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SecondListHeadAdapter;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.shop.ProductCateActivity;
import com.meldatix.dlapp.improve.shop.ShopSearchActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.meldatix.dlapp.ui.fragment.LocalFragment;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.meldatix.dlapp.widget.PageIndicator;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondListFragment extends BaseRecyclerFragment<SecondListContract.IPresenter, ShopGoods> implements SecondListContract.IView {

    /**
     * This is static, so every instance shares it and each newInstance call overwrites it.
     * initButton reads the cateId from this fragment's arguments instead.
     */
    public static String redireId;

    /**
     * Bundle key for the category id. getRedirectId reads it back, and it is restored with the
     * arguments when Android recreates the fragment.
     */
    private static final String ARG_REDIRECT_ID = "redirectId";

    /**
     * 轮播图控件
     */
    private RelativeLayout rlVpRoot;
    /**
     * Holds the pages of subcategory grids, five categories per page, built in
     * handleMainBannerData.
     */
    private ViewPager mMainViewPager;
    /**
     * Page dots, hidden when there is only one page.
     */
    private PageIndicator myIndicatorTwo;
    /**
     * One inflated grid view per page. It is cleared and refilled on every banner response so that
     * pages from an earlier response do not pile up.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * This is static and replaced on every newInstance call. The sort tabs go through mPresenter
     * instead.
     */
    public static SecondListPresenter presenter;
    /**
     * Set to false after the first call that reports the page visible, so later visibility changes
     * do not fetch the banner again.
     */
    private boolean isFirstRequest = true;
    private ImageView ivTitle;//标题
    private LinearLayout llSearch;//搜索
    private LinearLayout llComprehensive;
    private LinearLayout llSales;
    private LinearLayout llPrice;
    private LinearLayout llHasNew;
    private TextView tvComprehensive;
    private TextView tvSales;
    private TextView tvPrice;
    private TextView tvHasNew;
    /**
     * Price direction used by the price tab. Each price tap flips it: true shows the down arrow
     * and false shows the up arrow. The other three tabs set it back to true.
     */
    private boolean orderByMode = true;
    /**
     * Set to 0 by the comprehensive tab, 1 by sales, 2 by price and 3 by the new tab, and sent in
     * the query map under orderByType.
     */
    private int orderByType;

    /**
     * Puts the id in the arguments and in the static redireId. It then builds a presenter whose
     * constructor hands itself to the fragment through setPresenter.
     */
    public static SecondListFragment newInstance(String redirectId) {
        SecondListFragment fragment = new SecondListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REDIRECT_ID, redirectId);
        fragment.setArguments(args);
        redireId = redirectId;
        presenter = new SecondListPresenter(fragment, redirectId);
        return fragment;
    }

    /**
     * Reads the id from the arguments first. It falls back to the static redireId only when the
     * fragment has no arguments, which means it was not created by newInstance.
     */
    private String getRedirectId() {
        Bundle args = getArguments();
        return args != null ? args.getString(ARG_REDIRECT_ID) : redireId;
    }

    /**
     * After the base class handles the refresh, this also fetches the header banner again, because
     * the banner comes from its own request.
     */
    @Override
    public void onRefreshing() {
        super.onRefreshing();
        refreshData();
    }

    /**
     * Checks for a presenter first, because setUserVisibleHint can run before the view is created,
     * when a recreated fragment has no presenter yet.
     */
    private void refreshData() {
        //轮播图接口
        if (mPresenter != null) {
            mPresenter.getMainBannerData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only on the first call that reports the page visible. initWidget also calls
        // refreshData, so the banner can be requested twice.
        if (isVisibleToUser && isFirstRequest) {
            //第一次真正对用户显示的时候中请求数据
            refreshData();
            isFirstRequest = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_list;
    }

    @Override
    protected void initWidget(View root) {
        // When Android recreates the fragment through its no-argument constructor, newInstance
        // does not run and no presenter exists. The presenter's constructor calls setPresenter on
        // this view, so the new instance does not need to be stored here.
        if (mPresenter == null) {
            new SecondListPresenter(this, getRedirectId());
        }
        super.initWidget(root);
        // Every header control below is looked up in this inflated view. initButton and
        // handleMainBannerData both write into these controls, so they must run after this lookup.
        View headerView = mInflater.inflate(R.layout.activity_second_list_head, null);
        mAdapter.setHeaderView(headerView);
        ivTitle = headerView.findViewById(R.id.iv_title);
        llSearch = headerView.findViewById(R.id.ll_search);
        rlVpRoot = headerView.findViewById(R.id.rl_vp_root);
        myIndicatorTwo = headerView.findViewById(R.id.indicator_two);
        mMainViewPager = headerView.findViewById(R.id.viewpager);
        llComprehensive = headerView.findViewById(R.id.ll_comprehensive);
        llSales = headerView.findViewById(R.id.ll_sales);
        llPrice = headerView.findViewById(R.id.ll_price);
        llHasNew = headerView.findViewById(R.id.ll_has_new);
        tvComprehensive = headerView.findViewById(R.id.tv_comprehensive);
        tvSales = headerView.findViewById(R.id.tv_sales);
        tvPrice = headerView.findViewById(R.id.tv_price);
        tvHasNew = headerView.findViewById(R.id.tv_has_new);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSearchActivity.show(mContext);
            }
        });
        initButton();
        // Requests the banner only after the header views exist, because handleMainBannerData
        // writes into them.
        refreshData();
    }

    private void initButton() {
        // One map is shared by all four tab listeners. Each tap writes into it and hands this same
        // instance to setMapData, which makes it the presenter's query map. It starts with
        // orderByType 0 and cateId taken from this fragment's arguments.
        Map<String, Object> mQueryParams = new HashMap<>();
        mQueryParams.put("orderByType", orderByType);
        mQueryParams.put("cateId", getRedirectId());
        llComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this tab red and the other three black, resets the price arrow to its
                // neutral icon, and then reloads page one with orderByType 0.
                orderByType = 0;
                tvComprehensive.setTextColor(Color.parseColor("#D4000C"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                mQueryParams.put("orderByType", orderByType);
                // The map receives the mode left by the previous tap, and only afterwards is the
                // mode reset to true. For example, after a price tap leaves false, this tap sends
                // false, and the next price tap flips true to false.
                mQueryParams.put("orderByMode", orderByMode);
                orderByMode = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                ((SecondListPresenter) mPresenter).setMapData(mQueryParams);
            }
        });
        llSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the comprehensive tab, but sends orderByType 1.
                orderByType = 1;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#D4000C"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                mQueryParams.put("orderByType", orderByType);
                mQueryParams.put("orderByMode", orderByMode);
                orderByMode = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                ((SecondListPresenter) mPresenter).setMapData(mQueryParams);
            }
        });
        llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByType = 2;
                // Flips on every price tap. Starting from true, the first tap sends false with the
                // up arrow and the second sends true with the down arrow.
                orderByMode = !orderByMode;
                if (!orderByMode) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_up), null);
                } else {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_down), null);
                }
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#D4000C"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                mQueryParams.put("orderByType", orderByType);
                mQueryParams.put("orderByMode", orderByMode);
                ((SecondListPresenter) mPresenter).setMapData(mQueryParams);
            }
        });
        llHasNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same pattern with orderByType 3. As with the other tabs that are not
                // the price tab, the mode it sends is the one left by the previous tap.
                orderByType = 3;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#D4000C"));
                mQueryParams.put("orderByType", orderByType);
                mQueryParams.put("orderByMode", orderByMode);
                orderByMode = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                ((SecondListPresenter) mPresenter).setMapData(mQueryParams);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected BaseRecyclerAdapter<ShopGoods> getAdapter() {
        return new SecondListAdapter(mContext);
    }

    @Override
    protected void onItemClick(ShopGoods shopGoods, int position) {
    }

    /**
     * Fills the header from the category. The cover appears only when it has a URL, and the
     * subcategory pager appears only when there are children and isShowChildren is true. A null
     * category leaves the header unchanged.
     */
    @Override
    public void handleMainBannerData(ShopGoodsCategory data) {
        if (data != null) {
            boolean isOk = !TextUtils.isEmpty(data.getCoverUrl());
            ivTitle.setVisibility(isOk ? View.VISIBLE : View.GONE);
            if (isOk) {
                ImageLoaderUtils.loadGoodsImage(Glide.with(mContext), ivTitle, data.getCoverUrl());
            }
            if (data.getChildren() != null && !data.getChildren().isEmpty() && data.isShowChildren()) {
                rlVpRoot.setVisibility(View.VISIBLE);
                mViews.clear();
                int pageSize = 5;
                List<ShopGoodsCategory> categoryList = data.getChildren();
                int maxSize = categoryList.size();
                // Computes the page count by rounding up. For example, 12 children give 12 / 5 = 2
                // with remainder 2, so there are 3 pages covering indexes 0-4, 5-9 and 10-11.
                int loopNum = maxSize % pageSize == 0 ? maxSize / pageSize : maxSize / pageSize + 1;

                for (int i = 0; i < loopNum; i++) {
                    int fromIndex = i * pageSize;
                    int toIndex = (i + 1) * pageSize;
                    // Clamps the end of the last page to the list size, so the final page can hold
                    // fewer than five categories.
                    toIndex = toIndex > maxSize ? maxSize : toIndex;
                    // The sublist is a view into the children list. Each page's click handler
                    // indexes its own sublist by grid position, so positions restart at 0 on every
                    // page.
                    List<ShopGoodsCategory> list = categoryList.subList(fromIndex, toIndex);
                    SecondListHeadAdapter adapter = new SecondListHeadAdapter(mContext, list);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_gridview, null);
                    GridView gridView = view.findViewById(R.id.gridView);
                    gridView.setFocusable(true);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Returns without opening anything when the double-click check flags
                            // the clicked view's id.
                            if (NoDoubleClickUtils.check(view.getId())) {
                                return;
                            }
                            ShopGoodsCategory bean = list.get(position);
                            if (bean == null) {
                                return;
                            }
                            // Copies only the id and name into the category passed to
                            // ProductCateActivity.
                            ShopGoodsCategory shopGoodsCategory=new ShopGoodsCategory();
                            shopGoodsCategory.setId(bean.getId());
                            shopGoodsCategory.setName(bean.getName());
                            ProductCateActivity.show(mContext,shopGoodsCategory);
                        }
                    });
                    mViews.add(view);
                }
                // The children list is not empty, so loopNum is at least 1. A single page hides
                // the dots; otherwise the indicator shows one dot per page.
                if (loopNum == 1) {
                    myIndicatorTwo.setVisibility(View.GONE);
                } else {
                    myIndicatorTwo.setVisibility(View.VISIBLE);
                    myIndicatorTwo.setCount(loopNum);
                    myIndicatorTwo.setOneLine(false);
                }
                mMainViewPager.setAdapter(new LocalFragment.MyPagerAdapter(mViews));
                // Keeps the highlighted dot in step with the selected page.
                mMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        myIndicatorTwo.setSelection(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                // When there are no subcategories to show, hides the whole pager block, dots
                // included.
                rlVpRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Disables the refresh layout for this list.
        mRefreshLayout.setEnabled(false);
        // Lays the goods out in two vertical staggered columns, with spacing taken from the dp_3
        // dimension.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, mContext.getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        return mLayoutManager;
    }
}
