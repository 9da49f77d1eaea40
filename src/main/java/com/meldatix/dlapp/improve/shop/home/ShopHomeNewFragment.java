/*
 * Shows the shop home screen: a list with a header that holds an auto-playing banner, a paged grid
 * of category entries and three promo images, under a top bar with search, message and cart
 * buttons. A pull-to-refresh or becoming visible calls refreshData, which asks the presenter for
 * banner and category data. The presenter answers through handleMainBannerData and
 * handleMainCateList. Scrolling the list fades the top bar from clear to solid over the banner's
 * height, and pulling the refresh header fades it out. Taps on banners, categories and promo
 * images go through redirect codes that pick the screen to open, and some of them first send a
 * logged-out user to login.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.adapter.HomeCategoryAdapter;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.dialog.ImportantDialog;
import com.meldatix.dlapp.dialog.NewlyIncreasedDialog;
import com.meldatix.dlapp.entity.ShopHomeBadgeEntity;
import com.meldatix.dlapp.entity.ShopHomeNewCateBean;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseSmartRefreshFragment;
import com.meldatix.dlapp.improve.message.MessageBoxActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.redpackets.RedPacketsListActivity;
import com.meldatix.dlapp.improve.share.ShareActivity;
import com.meldatix.dlapp.improve.shop.ShopSearchActivity;
import com.meldatix.dlapp.improve.shop.cate.ShopCateActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.goodsStore.GoodsStoreActivity;
import com.meldatix.dlapp.improve.shop.secondList.SecondListActivity;
import com.meldatix.dlapp.improve.shop.secondList.ThreeListActivity;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.improve.user.sign.UserSignActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.fragment.LocalFragment;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.widget.PageIndicator;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two type arguments are the presenter contract and the row type of the list adapter returned
 * by getAdapter.
 */
public class ShopHomeNewFragment extends BaseSmartRefreshFragment<ShopHomeNewContract.IPresenter, ShopMainNewGoodsEntity.DataBean> implements ShopHomeNewContract.IView {

    /**
     * These top-bar views are found in onCreateView from the fragment's own layout, not from the
     * list header. The scroll listener and showMsgCount restyle them.
     */
    ImageView ivSearchIcon;
    ImageView ivMessage;
    ImageView ivShoppingCar;
    LinearLayout llSearch;
    TextView tvSearchKey;
    TextView tvMsgCount;
    TextView tvShopCarCount;
    LinearLayout llHead;

    /**
     * 主页轮播图
     */
    private Banner mMainBanner;

    /**
     * 主页第一个GridView
     */
    private ViewPager mMainViewPager;
    /**
     * viewPage下的点
     */
    private PageIndicator myIndicator;

    /**
     * 第一个GridView viewPage下的点
     */
    private PageIndicator myIndicatorTwo;

    /**
     * 第一个viewpager
     */
    private RelativeLayout rlVpRoot;

    /**
     * This container gets the middle background image, and the three image views inside it show
     * the first three entries of the middle list.
     */
    private LinearLayout llThreeBg;

    private ImageView ivLeftTop;

    private ImageView ivRight;

    private ImageView ivLeftBottom;


    /**
     * Running total of vertical scroll in pixels, built by adding each dy from onScrolled. The
     * top-bar fade is worked out from it.
     */
    private int mDistanceY;

    /**
     * Reusable filter map for redirect codes 7 to 9. It is cleared before each use, so keys from
     * an earlier tap do not carry over.
     */
    Map<String, Object> map = new HashMap<>();

    String title;

    /**
     * Reusable intent for goToOtherActivity. Each redirect case assigns a new Intent before using
     * it.
     */
    Intent intent = null;

    /**
     * Builds the fragment and hands it to a new presenter. The presenter instance is not kept
     * here.
     */
    public static ShopHomeNewFragment newInstance() {
        ShopHomeNewFragment fragment = new ShopHomeNewFragment();
        new ShopHomeNewPresenter(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId. The top-bar views are looked up in
        // that result.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ivSearchIcon = rootView.findViewById(R.id.iv_search_icon);
        ivMessage = rootView.findViewById(R.id.iv_message);
        ivShoppingCar = rootView.findViewById(R.id.iv_shopping_car);
        llSearch = rootView.findViewById(R.id.ll_search);
        tvSearchKey = rootView.findViewById(R.id.tv_search_key);
        tvMsgCount = rootView.findViewById(R.id.tv_msg_count);
        tvShopCarCount = rootView.findViewById(R.id.tv_shop_car_count);
        llHead = rootView.findViewById(R.id.ll_head);
        // Both badges start hidden until showMsgCount gets a count above zero.
        tvMsgCount.setVisibility(View.GONE);
        tvShopCarCount.setVisibility(View.GONE);
        initHeadListener();
        return rootView;
    }

    /**
     * Message and cart buttons open login when no access token is stored, and return without
     * opening their target. Search opens with no login check.
     */
    private void initHeadListener() {
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(MessageBoxActivity.class);
            }
        });

        ivShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSearchActivity.show(mContext);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_new_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The header is inflated without a parent and set on the adapter, so it scrolls as the
        // first part of the list. The banner, grids and promo images below are all looked up
        // inside this header.
        View headerView = mInflater.inflate(R.layout.layout_shop_home_new_head, null);
        mAdapter.setHeaderView(headerView);

        mMainBanner = headerView.findViewById(R.id.mainBanner);
        myIndicator = headerView.findViewById(R.id.indicator);
        myIndicatorTwo = headerView.findViewById(R.id.indicator_two);
        mMainViewPager = headerView.findViewById(R.id.viewpager);

        rlVpRoot = headerView.findViewById(R.id.rl_vp_root);
        ivLeftTop = headerView.findViewById(R.id.iv_left_top);
        ivLeftBottom = headerView.findViewById(R.id.iv_left_bottom);
        ivRight = headerView.findViewById(R.id.iv_right);

        llThreeBg = headerView.findViewById(R.id.ll_three_bg);

        //设置图片加载器
        mMainBanner.setImageLoader(new GlideImageLoader(getImageLoader()));
        //设置轮播时间
        mMainBanner.setDelayTime(5000);
        //设置位置
        mMainBanner.setIndicatorGravity(0);
        //设置banner动画效果
        mMainBanner.setBannerStyle(0);

        // Keeps the separate page indicator in step with the banner's selected page. Its count is
        // set in handleMainBannerData.
        mMainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                myIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //让RecyclerView获取焦点，否则会跳到GridView上
        mRecyclerView.setFocusable(true);
        // The list scrolls by itself instead of handing scroll to a parent, so onScrolled gets
        // every dy needed for the fade.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累计滑动距离，按其与banner底部的比例设置标题栏透明度
                int toolbarHeight = mMainBanner.getBottom() - llHead.getHeight();
                mDistanceY = mDistanceY + dy;
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    //banner高度范围内由透明渐变为实体颜色
                    llHead.setBackgroundColor(Color.argb((int) (scale * 255), 255, 255, 255));
                    // Below the halfway point the first set of search, cart and message styles is
                    // used. From halfway to the end of the range the other set is used.
                    if (mDistanceY < toolbarHeight / 2) {
                        llSearch.setBackgroundResource(R.drawable.bg_rectangle_white);
                        tvSearchKey.setTextColor(Color.parseColor("#7C7C7C"));
                        ivSearchIcon.setBackgroundResource(R.mipmap.search_new);
                        ivShoppingCar.setBackgroundResource(R.mipmap.shopping_car_gray);
                        ivMessage.setBackgroundResource(R.mipmap.message_gray);

                    } else {
                        llSearch.setBackgroundResource(R.drawable.bg_rectangle_gray);
                        tvSearchKey.setTextColor(Color.parseColor("#FFFFFF"));
                        ivSearchIcon.setBackgroundResource(R.mipmap.searck_icon_white);
                        ivShoppingCar.setBackgroundResource(R.mipmap.shopping_car_icon_gray);
                        ivMessage.setBackgroundResource(R.mipmap.message_icon_gray);
                    }
                } else {
                    //滑动到banner下面设置普通颜色
                    llHead.setBackgroundResource(R.color.white);
                }
            }
        });

        new ShopHomeNewPresenter(this);

        // While the refresh header is pulled or released, the top bar's alpha is 1 minus the pull
        // percent, capped so it never goes below 0. At 40% pulled the bar is 0.6 opaque. At full
        // pull or more it is fully clear.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                float v = 1 - Math.min(percent, 1f);
                llHead.setAlpha(v);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight) {
                float v = 1 - Math.min(percent, 1f);
                llHead.setAlpha(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread and cart counts are only fetched for a logged-in user. Without a token the badges
        // keep their last state.
        if (SharedPreferenceUtil.hasAccessToken()) {
            getUnReadInfo();
        }

        // The dialog is shown once. The flag is written right after showing it, so later resumes
        // skip it.
        if (SharedPreferenceUtil.isFirstInstall()) {
            ImportantDialog dialog = new ImportantDialog(mContext);
            dialog.show();
            SharedPreferenceUtil.putFirstInstall();
        }

    }

    /**
     * Fetches message and cart counts and shows them on the badges. A failed call resets both to
     * 0, which hides both badges. A null success body leaves them unchanged.
     */
    private void getUnReadInfo() {
        getApiService().getMessageCount().enqueue(new ApiResultCallback<ShopHomeBadgeEntity>() {
            @Override
            public void onSuccess(ShopHomeBadgeEntity data) {
                if (data != null)
                    showMsgCount(data.messageCount, data.shopCartCount);
            }

            @Override
            public void onFailure(ApiException e) {
                showMsgCount(0, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A count of 0 or less hides its badge. Counts of 100 or more show "99+", so 150 shows "99+"
     * and 42 shows "42". The cart badge is only updated when the message badge view exists.
     */
    public void showMsgCount(int count, int shopCount) {
        if (tvMsgCount != null) {
            tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvMsgCount.setText(count >= 100 ? "99+" : String.valueOf(count));
            if (tvShopCarCount != null) {
                tvShopCarCount.setVisibility(shopCount > 0 ? View.VISIBLE : View.GONE);
                tvShopCarCount.setText(shopCount >= 100 ? "99+" : String.valueOf(shopCount));
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        refreshData();
    }

    @Override
    protected BaseRecyclerAdapter<ShopMainNewGoodsEntity.DataBean> getAdapter() {
        return new ShopHomeNewAdapter(mContext);
    }

    @Override
    protected void onItemClick(ShopMainNewGoodsEntity.DataBean shopGoods, int position) {

    }

    /**
     * Does nothing until a presenter is attached. The two requests are independent, and each
     * result goes to its own handle method.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getMainBannerData();
            mPresenter.getMainCategoryData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner does not keep cycling
        // while the screen is not shown.
        mMainBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMainBanner.stopAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, header data is reloaded and the top bar is
        // passed to measureTitleBarHeight.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshData();
            measureTitleBarHeight(llHead);
        }
    }

    /**
     * 处理轮播图
     *
     * @param data
     */
    @Override
    public void handleMainBannerData(List<AdImage> data) {
        // An empty or null list hides the banner. The banner's click listener and images stay as
        // they were from the last non-empty load.
        if (data == null || data.isEmpty()) {//没有轮播图时将banner隐藏
            mMainBanner.setVisibility(View.GONE);
        } else {
            List<AdImage> adImageList = data;
            mMainBanner.setVisibility(View.VISIBLE);
            // Each image gets one indicator dot, so 4 ads give 4 dots, and onPageSelected moves
            // the selection.
            myIndicator.setCount(data.size());

            List<String> imageUrl = new ArrayList<>();
            for (AdImage item : adImageList) {
                imageUrl.add(item.getImgUrl());
            }

            // The click position indexes the same list the URLs came from, so position 2 opens the
            // third ad's target. Redirect type 0 opens goods detail with "goodsid", type 1 opens a
            // store with "millId", and type 2 opens the redirect URL in a web page. Any other type
            // does nothing.
            mMainBanner.setOnBannerListener(position -> {
                AdImage adImage = adImageList.get(position);
                if (adImage != null) {
                    switch (adImage.getRedirectType()) {
                        case 0:
                            startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                                    .putExtra("goodsid", String.valueOf(adImage.getRedirectId())));
                            break;

                        case 1:
                            startActivity(new Intent(mContext, GoodsStoreActivity.class)
                                    .putExtra("millId", String.valueOf(adImage.getRedirectId())));
                            break;

                        case 2:
                            WebActivity.show(mContext, adImage.getRedirectUrl(), "");
                            break;
                    }
                }
            });

            //设置图片集合
            mMainBanner.update(imageUrl);
            //banner设置方法全部调用完毕时最后调用
            mMainBanner.start();
        }
    }

    /**
     * 处理第一个GridView
     *
     * @param cateBean
     */
    @Override
    public void handleMainCateList(ShopHomeNewCateBean.DataBean cateBean) {
        // A null bean hides the whole category section and stops before any views are built.
        if (cateBean == null || TextUtils.isEmpty(cateBean.toString())) {
            rlVpRoot.setVisibility(View.GONE);
            return;
        }
        rlVpRoot.setVisibility(View.VISIBLE);
        setMainBackground(cateBean.getCateBackground(), cateBean.getMiddleBackground());
        ArrayList<View> mViews = new ArrayList<>();
        List<ShopHomeNewCateBean.DataBean.CateListBean> categoryList = cateBean.getCateList();

        // Splits the category list into pages of 10, rounding up. For 23 items, loopNum is (23 +
        // 9) / 10 = 3, giving ranges 0–10, 10–20 and 20–23, with the last end clipped to 23. An
        // empty list still gives one empty page.
        int maxSize = categoryList.size();
        //每屏10个数据
        int pageSize = 10;
        //求得循环数（向上取整，至少一屏）
        int loopNum = maxSize == 0 ? 1 : (maxSize + pageSize - 1) / pageSize;
        for (int i = 0; i < loopNum; i++) {
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            if (toIndex > maxSize) {//防止越界，截取的结束位置不能大于实际集合的结束位置
                toIndex = maxSize;
            }
            // Each page's adapter and click listener share this subList, a view over categoryList.
            // Grid position 0 on page 2 is list entry 0, which is overall item 20.
            List<ShopHomeNewCateBean.DataBean.CateListBean> list = categoryList.subList(fromIndex, toIndex);
            HomeCategoryAdapter adapter = new HomeCategoryAdapter(mContext, list);
            View view = getLayoutInflater().inflate(R.layout.viewpager_gridview, null);
            GridView gridView = view.findViewById(R.id.gridView);
            gridView.setFocusable(true);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps that NoDoubleClickUtils flags for this view id are dropped, so a quick
                    // repeat tap does not open two screens.
                    if (NoDoubleClickUtils.check(view.getId())) {
                        return;
                    }
                    ShopHomeNewCateBean.DataBean.CateListBean category = list.get(position);
                    if (category != null) {
                        goToOtherActivity(category);
                    }
                }
            });
            mViews.add(view);
        }

        // With a single page the dot row is hidden. Otherwise it gets one dot per page, and the
        // pager listener below moves the selected dot.
        if (loopNum == 1) {
            myIndicatorTwo.setVisibility(View.GONE);
        } else {
            myIndicatorTwo.setVisibility(View.VISIBLE);
            //设置指示器总数
            myIndicatorTwo.setCount(loopNum);
            myIndicatorTwo.setOneLine(false);
        }
        mMainViewPager.setAdapter(new LocalFragment.MyPagerAdapter(mViews));
        mMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //设置指示器选择项
                myIndicatorTwo.setSelection(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        List<ShopHomeNewCateBean.DataBean.CateListBean> middleList = cateBean.getMiddleList();

        // Middle entries go to the three image views in a fixed order: left-top, right,
        // left-bottom. Entries past the third are skipped. With fewer than three, the remaining
        // images keep whatever they showed before.
        ImageView[] imageViews = {ivLeftTop, ivRight, ivLeftBottom};
        for (int i = 0; i < middleList.size(); i++) {
            ShopHomeNewCateBean.DataBean.CateListBean cateListBean = middleList.get(i);
            ImageView imageView = null;
            if (i < imageViews.length) {
                imageView = imageViews[i];
            }
            if (imageView != null) {
                ImageLoaderUtils.loadGoodsImage(getImageLoader(), imageView, cateListBean.getIconUrl());
                // Each promo image uses the same redirect handling as a grid tap.
                imageView.setOnClickListener(v -> goToOtherActivity(cateListBean));
            }
        }

    }

    /**
     * The first URL becomes the pager's background and the second becomes the three-image
     * container's background.
     */
    private void setMainBackground(String vpUrl, String llUrl) {
        ImageLoaderUtils.loadImageToBackground(getImageLoader(), mMainViewPager, vpUrl);
        ImageLoaderUtils.loadImageToBackground(getImageLoader(), llThreeBg, llUrl);
    }

    /**
     * Redirect type 0 opens the second-level list with the title and the redirect id as a string.
     * Type 1 picks a fixed feature by its redirect id. Type 2 opens a web page with the title and
     * URL. Any other type does nothing.
     */
    private void goToOtherActivity(ShopHomeNewCateBean.DataBean.CateListBean category) {
        switch (category.getRedirectType()) {
            case 0:
                intent = new Intent(mContext, SecondListActivity.class);
                intent.putExtra("title", category.getTitle());
                intent.putExtra("redirectId", String.valueOf(category.getRedirectId()));
                startActivity(intent);
                break;

            case 1:
                switchRedirectId(category.getRedirectId());
                break;

            case 2:
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", category.getTitle());
                intent.putExtra("url", category.getRedirectUrl());
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a fixed feature id to its screen. Ids 2, 3 and 4 send a logged-out user to login and
     * open nothing else. Id 6 also picks login or the sign screen, but through the base
     * startActivity. Ids 1, 5 and 7–9 do not check login here. Unknown ids are ignored.
     */
    private void switchRedirectId(int redirectId) {
        switch (redirectId) {
            case 1:
                String token1 = SharedPreferenceUtil.getAccessToken();
                if (!TextUtils.isEmpty(token1)) {
                    // The stored token has its "Bearer " prefix removed before it goes into the
                    // game URL. With no token, nothing opens and the user is not sent to login.
                    token1 = token1.replace("Bearer ", "");
                    WebActivity.show(mContext, ApiUrlManager.getGameUrl(token1), "闪金岛");
                }
                break;
            case 2:
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Opening this dialog needs a non-empty real name on the account. Otherwise a
                // message dialog is shown instead.
                String name = AccountHelper.getInstance().getRealName();
                if (!TextUtils.isEmpty(name)) {
                    NewlyIncreasedDialog dialog = new NewlyIncreasedDialog(mContext);
                    dialog.show();
                } else {
                    showMessageDialog("您还没有进行实名认证的呢，商家入驻需要实名认证完成才能申请哦！");
                }
                break;
            case 3:
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(RedPacketsListActivity.class);
                break;
            case 4:
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                ShareActivity.show(mContext);
                break;
            case 5:
                ShopCateActivity.show(mContext, 0);
                break;

            case 6:
                Log.d("====hasAccessToken", !SharedPreferenceUtil.hasAccessToken() + "");
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(mContext, UserSignActivity.class));
                }

                break;

            case 7:
                // Ids 7 and 8 both send promType "1" and differ only in promSubType ("1" or "2").
                // Id 9 sends only newGoods "1". Clearing first keeps, for example, newGoods from a
                // 9 tap out of a later 7 request.
                map.clear();
                map.put("promType", "1");
                map.put("promSubType", "1");
                title = "零元购";
                Intent intentMap = new Intent(mContext, ThreeListActivity.class);
                intentMap.putExtra("title", title);
                // The HashMap is Serializable, so it can be passed as an intent extra for the list
                // screen to read under "map".
                intentMap.putExtra("map", (Serializable) map);
                startActivity(intentMap);
                break;

            case 8:
                map.clear();
                map.put("promType", "1");
                map.put("promSubType", "2");
                title = "限时折扣";
                Intent intentMap1 = new Intent(mContext, ThreeListActivity.class);
                intentMap1.putExtra("title", title);
                intentMap1.putExtra("map", (Serializable) map);
                startActivity(intentMap1);
                break;

            case 9:
                map.clear();
                map.put("newGoods", "1");
                title = "新品推荐";
                Intent intentMap2 = new Intent(mContext, ThreeListActivity.class);
                intentMap2.putExtra("title", title);
                intentMap2.putExtra("map", (Serializable) map);
                startActivity(intentMap2);
                break;
        }
    }
}
