/*
 * Runs the shop home screen: a recycler list of live rooms under a header holding an ad banner, a
 * five-entry navigation grid and a discounted-goods grid. The presenter fills the header through
 * handleMainBannerData and handleMainDiscountGoods. refreshData requests both on every
 * pull-to-refresh and the first time the fragment becomes visible. Tapping a room asks the
 * presenter for its pull address, and onLoadPullUrlSuccess then opens the player. The banner's
 * auto-play follows the fragment's start and stop.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.dialog.NewlyIncreasedDialog;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.share.ShareActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.network.model.live.LiveRoom;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsPromotion;
import com.meldatix.dlapp.ui.activity.home.RedpacketsListActivity;
import com.meldatix.dlapp.ui.activity.liveplayer.LivePlayActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHomeFragment extends BaseRecyclerFragment<ShopHomeContract.IPresenter, LiveRoom> implements ShopHomeContract.IView {

    private Banner mMainBanner;
    private NoScrollGridView mMainNavGridView;
    private LinearLayout mMainDiscountLayout;
    private NoScrollGridView mMainDiscountGridView;

    private ShopHomeDiscountAdapter mDiscountAdapter;

    private boolean isFirstRequest = true;

    /**
     * Builds the fragment together with its presenter, which receives the fragment on
     * construction; the presenter object is not kept in this method.
     */
    public static ShopHomeFragment newInstance() {
        ShopHomeFragment fragment = new ShopHomeFragment();
        new ShopHomePresenter(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Inflated without a parent and handed to the adapter before its children are looked up.
        // ShopHomeAdapter builds its header holder from the header view the base adapter holds.
        View headerView = mInflater.inflate(R.layout.layout_shop_home_header, null);
        mAdapter.setHeaderView(headerView);

        mMainBanner = (Banner) headerView.findViewById(R.id.mainBanner);
        mMainNavGridView = (NoScrollGridView) headerView.findViewById(R.id.mainNavGridView);
        mMainDiscountLayout = (LinearLayout) headerView.findViewById(R.id.mianDiscountLayout);
        mMainDiscountGridView = (NoScrollGridView) headerView.findViewById(R.id.mainDiscountGridView);

        //轮播图设置
        mMainBanner.setImageLoader(new GlideImageLoader(getImageLoader()));
        mMainBanner.setDelayTime(5000);
        mMainBanner.setIndicatorGravity(6);
        mMainBanner.setBannerStyle(1);

        //折扣商品的展示
        mDiscountAdapter = new ShopHomeDiscountAdapter(mContext, getImageLoader());
        mMainDiscountGridView.setAdapter(mDiscountAdapter);

        //主页中间导航模块
        initMiddleView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // Besides the base class's refresh handling, reloads the banner and discount sections.
        refreshData();
    }

    @Override
    protected BaseRecyclerAdapter<LiveRoom> getAdapter() {
        return new ShopHomeAdapter(mContext);
    }

    @Override
    protected void onItemClick(LiveRoom liveRoom, int position) {
        // Opening a room first needs its stream address; the presenter reports back through
        // onLoadPullUrlSuccess.
        mPresenter.getLiveRoomPullUrl(liveRoom);
    }

    /**
     * 请求轮播图和折扣商品
     */
    private void refreshData() {
        // The two requests are independent. Each result arrives at its own handle method, which
        // may hide its section when the result is empty.
        if (mPresenter != null) {
            mPresenter.getMainBannerData();
            mPresenter.getMainDiscountGoods();
        }
    }

    /**
     * 主页中间的模块中GridView的展示，包括图片和底部的文字
     */
    private void initMiddleView() {
        List<Map<String, Object>> mapList = new ArrayList<>();
        //盛放数据的两个数组
        int[] imageRes = {R.mipmap.ic_main_nav_game, R.mipmap.ic_main_nav_shop, R.mipmap.ic_main_nav_redpacket, R.mipmap.ic_main_nav_share, R.mipmap.ic_main_nav_dispatch};
        String[] itemName = {"畅玩游戏", "商家入驻", "海量红包", "分享有礼", "同城配送"};
        // The two arrays are matched by index, so their lengths must stay equal. The icon resource
        // id is stored under textItem and bound to iv_icon; the name goes under text and is bound
        // to tv_title.
        for (int i = 0, length = itemName.length; i < length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("textItem", imageRes[i]);
            item.put("text", itemName[i]);
            mapList.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, mapList, R.layout.layout_simple_item, new String[]{"textItem", "text"}, new int[]{R.id.iv_icon, R.id.tv_title});
        mMainNavGridView.setAdapter(simpleAdapter);
        mMainNavGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!NoDoubleClickUtils.check(view.getId())) {
                // Entries 0 to 3 need a stored access token and send the user to login without
                // one. Entry 4, the same-city delivery notice, is shown to everyone.
                if (position < 4 && !SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    switch (position) {
                        case 0:
                            String accessToken = SharedPreferenceUtil.getAccessToken();
                            if (!TextUtils.isEmpty(accessToken)) {
                                // The Bearer prefix is removed before the token goes into the game
                                // URL, so "Bearer abc" becomes "abc". An empty token opens
                                // nothing.
                                accessToken = accessToken.replace("Bearer ", "");
                                WebActivity.show(mContext, ApiUrlManager.getGameUrl(accessToken), "闪金岛");
                            }
                            break;
                        case 1:
                            String realName = AccountHelper.getInstance().getRealName();
                            // Merchant sign-up needs a real name on the account. Without one, the
                            // user only gets a message saying verification must come first.
                            if (TextUtils.isEmpty(realName)) {
                                showMessageDialog("您还没有进行实名认证的呢，商家入驻需要实名认证完成才能申请哦！");
                            } else {
                                NewlyIncreasedDialog dialog = new NewlyIncreasedDialog(mContext);
                                dialog.show();
                            }
                            break;
                        case 2:
                            startActivity(RedpacketsListActivity.class);
                            break;
                        case 3:
                            startActivity(ShareActivity.class);
                            break;
                        case 4:
                            DialogHelper.getMessageDialog(mContext, "系统提示", "当本区用户量达到2万以上，同城直供自动开启", "知道了").show();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play is tied to onStart and onStop, so the banner does not keep cycling while the
        // fragment is stopped.
        mMainBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMainBanner.stopAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the header data only the first time the page is shown to the user; later reloads
        // come from pull-to-refresh.
        if (isVisibleToUser && isFirstRequest) {
            refreshData();
            isFirstRequest = false;
        }
    }

    @Override
    public void handleMainBannerData(List<AdImage> data) {
        if (data == null || data.isEmpty()) {
            // A null or empty list hides the banner entirely instead of showing an empty carousel.
            mMainBanner.setVisibility(View.GONE);
        } else {
            mMainBanner.setVisibility(View.VISIBLE);

            final List<AdImage> adImageList = data;
            // URLs are collected in the same order as adImageList, so the banner position passed
            // to the click listener indexes the matching ad.
            List<String> imageUrl = new ArrayList<>();
            for (AdImage item : adImageList) {
                imageUrl.add(item.getImgUrl());
            }
            mMainBanner.setOnBannerListener(position -> {
                AdImage adImage = adImageList.get(position);
                if (adImage != null) {
                    // Redirect type 0 opens goods detail with the same extras the discount grid
                    // sends: the goods id as a string, the image URL and the name.
                    if (adImage.getRedirectType() == 0) {
                        startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                                .putExtra("goodsid", String.valueOf(adImage.getRedirectId()))
                                .putExtra("imageurl", adImage.getImgUrl())
                                .putExtra("shopname", adImage.getRedirectName()));
                    } else if (adImage.getRedirectType() == 1) {

                    }
                }
            });
            // Replaces the banner images with this round's URLs and restarts the carousel. The
            // listener above captures the same list, so images and clicks stay in step.
            mMainBanner.update(imageUrl);
            mMainBanner.start();
        }
    }

    @Override
    public void handleMainDiscountGoods(List<ShopGoodsPromotion> data) {
        if (data == null || data.isEmpty()) {
            // Hides the whole discount section when there is nothing to show. Otherwise the grid
            // adapter takes the list and applies its six-cell cap.
            mMainDiscountLayout.setVisibility(View.GONE);
        } else {
            mMainDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountAdapter.resetItem(data);
        }
    }

    @Override
    public void onLoadPullUrlSuccess(LiveRoom liveRoom, String pullUrl) {
        // A null room or an empty address shows a load-failure toast instead of opening the
        // player.
        if (liveRoom != null && !TextUtils.isEmpty(pullUrl)) {
            Intent intent = new Intent();
            // These extra keys form the contract with LivePlayActivity; the room id is sent as a
            // string.
            intent.putExtra("id", String.valueOf(liveRoom.getId()));
            intent.putExtra("roomId", liveRoom.getChatRoomId());
            intent.putExtra("url", pullUrl);
            intent.putExtra("avater", liveRoom.getUserAvatar());
            intent.putExtra("nickName", liveRoom.getUserName());
            intent.setClass(mContext, LivePlayActivity.class);
            startActivity(intent);
        } else {
            showToast("加载失败");
        }
    }

}
