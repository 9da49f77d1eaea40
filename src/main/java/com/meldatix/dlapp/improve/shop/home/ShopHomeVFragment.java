/*
 * Builds the shop home screen as one vertically scrolling list assembled from templates that the
 * server describes. initView fetches the template list, and for each recognised template one of
 * the init methods appends a section adapter to mAdapters; the finished list goes to the shared
 * DelegateAdapter in a single setAdapters call, so sections appear in the server's order. The
 * first banner bound records its height, shadow flag and style into fields, and the scroll
 * listener reads these to fade in the header bar. Taps on banners, shortcut icons and image tiles
 * all go through goToActivity, which may use secondTitle (set just before the call) and may fetch
 * category data before opening a list screen. onResume refreshes the message badge for logged-in
 * users, and the header icons open messages, a QR/scan popup and search.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.BaseDelegateAdapter;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.adapter.GoodsListH1Adapter;
import com.meldatix.dlapp.adapter.ListRvAdapter;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.dialog.NewlyIncreasedDialog;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.HomeBean;
import com.meldatix.dlapp.entity.HomeGoodsListBean;
import com.meldatix.dlapp.entity.ShopHomeBadgeEntity;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.improve.message.MessageBoxActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.redpackets.RedPacketsListActivity;
import com.meldatix.dlapp.improve.share.ShareActivity;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.meldatix.dlapp.improve.shop.ShopSearchActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.secondList.ThreeListActivity;
import com.meldatix.dlapp.improve.user.sign.UserSignActivity;
import com.meldatix.dlapp.improve.utils.DynamicTimeFormat;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.meldatix.dlapp.ui.activity.classification.ClassificationListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.me.QRCodeActivity;
import com.meldatix.dlapp.ui.fragment.LocalFragment;
import com.meldatix.dlapp.util.DeviceUtils;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.BaseViewHolder;
import com.meldatix.dlapp.widget.PageIndicator;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ShopHomeVFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.sr_header)
    ClassicsHeader srHeader;

    Unbinder unbinder;

    @BindView(R.id.tv_shop_car_count)
    TextView tvShopCarCount;

    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;

    /**
     * Installed on mRecyclerView in initVLayout; it receives the complete section list once, from
     * the template callback.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * One sub-adapter per home section, in the order the templates arrive; the init methods only
     * append here, and nothing shows until the list is passed to setAdapters.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Set on each banner bind to the views of the most recently bound banner cell; onDestroy stops
     * the carousel held in mBanner.
     */
    private FrameLayout flBanner;
    private Banner mBanner;
    private RequestManager mImageLoader;
    private Context mContext;
    private ApiService restclient;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Each section kind has its own view type so the DelegateAdapter never gives a view inflated
     * from one section's layout to another; these values must stay distinct.
     */
    int BANNER_VIEW_TYPE=1;
    int GRIDVP_VIEW_TYPE=2;
    int IMAGE_VIEW_TYPE=3;
    int LINEAR_VIEW_TYPE=4;
    int GRID2_VIEW_TYPE=5;
    int HORI_VIEW_TYPE=6;
    /**
     * Scratch filter map shared by the three list actions in goToActivity; it is cleared before
     * each use.
     */
    Map<String, Object> map = new HashMap<>();
    @BindView(R.id.tv_search_key)
    TextView tvSearchKey;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_box)
    RelativeLayout messageBox;
    private String title;
    /**
     * Name of the last tapped banner, shortcut or image tile; getCateData uses it as the title of
     * the category list screen.
     */
    private String secondTitle;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_new_home;
    }

    /**
     * Makes the single home request. The callback runs later, and by then onCreateView must have
     * created mAdapters and delegateAdapter through initVLayout, because every init method appends
     * to mAdapters and the callback ends by handing that list to delegateAdapter. A failed request
     * leaves the list without sections.
     */
    @Override
    protected void initView() {
        restclient = RestClients.getClient();
        Call<BaseResponse<List<HomeBean>>> main = restclient.getMain();
        main.enqueue(new Callback<BaseResponse<List<HomeBean>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<HomeBean>>> response) {
                // Code 0 means success. Sections are added in the order the templates arrive, and
                // unknown template codes are skipped. A null body adds no sections.
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    List<HomeBean> data = response.body().getData();

                    // data is assumed non-null once the code is 0. Each HomeBean is dispatched on
                    // its template code, and each init call only appends an adapter, so nothing is
                    // drawn until setAdapters below.
                    for (int i = 0; i < data.size(); i++) {
                        switch (data.get(i).getCode()) {
                            case "templateBanner":
                                initBanner(data.get(i));
                                break;
                            case "templateShortcut":
                                initViewPagerGV(data.get(i));
                                break;
                            case "templateHybrid":
                                initImageList(data.get(i));
                                break;
                            case "templateGoods":
                               initGoodsList(data.get(i));
                               break;

                        }

                    }
                    // All sections are installed together in this one call.
                    delegateAdapter.setAdapters(mAdapters);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * Picks the goods layout from itemDisplayType: 0 and 1 both give the two-lane staggered grid,
     * 2 gives a single horizontally scrolling row, and 3 gives one item per row. Any other value
     * adds no section for this template.
     */
    private void initGoodsList(HomeBean data) {
        HomeBean.TemplateGoodsBean templateGoods = data.getTemplateGoods();
        int itemDisplayType = templateGoods.getItemDisplayType();
        switch (itemDisplayType){
            case 0://默认
                initGrid2(templateGoods);
                break;
            case 1://默认
                initGrid2(templateGoods);
                break;
            case 2:
                initHor1(templateGoods);
                break;
            case 3:
                 initGrid1(templateGoods);
                break;

        }
    }

    /**
     * Adds one full-width row per goods item. The helper's item count and the adapter's count both
     * equal the item list size, so position in onBindViewHolder indexes the captured list
     * directly.
     */
    private void initGrid1(HomeBean.TemplateGoodsBean templateGoods) {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setItemCount(templateGoods.getItemList().size());
        layoutHelper.setDividerHeight(0);
        layoutHelper.setMarginBottom(0);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_list_shop_goods_3
                , templateGoods.getItemList().size(), LINEAR_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView mIvGoodsIcon = holder.getView(R.id.iv_goods_icon);
                ImageView mIvGoodsIconLabel = holder.getView(R.id.iv_goods_label);
                TextView mTvGoodsName = holder.getView(R.id.tv_goods_name);
                TextView tvDiscount = holder.getView(R.id.tv_discount);
                final TextView mTvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView mTvGoodsPriceOld = holder.getView(R.id.tv_goods_price_old);
                TextView mTvGoodsSales = holder.getView(R.id.tv_goods_sales);
                LinearLayout llView = holder.getView(R.id.ll_view);
                final HomeGoodsListBean itemsBean = templateGoods.getItemList().get(position);

                // secondCover is loaded when it is non-empty; otherwise cover is loaded.
                ImageLoaderUtils.loadGoodsImage(mImageLoader, mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover()) ? itemsBean.getCover() : itemsBean.getSecondCover());

                if (itemsBean.iconPromotionBean != null) {
                    // 对齐方式：0左上;1右上;2左下;3右下;
                    ViewGroup.LayoutParams layoutParams = mIvGoodsIconLabel.getLayoutParams();
                    layoutParams.width = itemsBean.iconPromotionBean.iconWidth * 2;
                    layoutParams.height = itemsBean.iconPromotionBean.iconHeight * 2;
                    // The label is drawn at twice the server's width and height, e.g. 30 by 16
                    // becomes 60 by 32 pixels. It is placed by setting gravity on its container
                    // llView, not on the label. An iconAlign outside 0 to 3 leaves llView's
                    // gravity as it was.
                    switch (itemsBean.iconPromotionBean.iconAlign) {
                        case 0:
                            llView.setGravity(Gravity.LEFT);
                            break;
                        case 1:
                            llView.setGravity(Gravity.RIGHT);
                            break;
                        case 2:
                            llView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                            break;
                        case 3:
                            llView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                            break;
                    }
                    mIvGoodsIconLabel.setLayoutParams(layoutParams);
                    //加载图片
                    ImageLoaderUtils.loadGoodsImage(mImageLoader, mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);
                    mIvGoodsIconLabel.setVisibility(View.VISIBLE);
                } else {
                    mIvGoodsIconLabel.setVisibility(View.GONE);
                }
                mTvGoodsName.setText(itemsBean.getName());
                // Sales and the base price are set first; the promotion block below may overwrite
                // the price text.
                mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(),false));
                mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));


                    // A promType above 0 shows a promoted price beside a struck-through original.
                    // getPromotion() must then be non-null, and its priceExpression must parse as
                    // a number, or Double.parseDouble throws NumberFormatException. Promotion
                    // types other than 1 and 2 keep the toMoneyText price and leave the old-price
                    // view visible without updating its text.
                    if (itemsBean.getPromType()>0) {
                        mTvGoodsPriceOld.setVisibility(View.VISIBLE);
                        int type1 = itemsBean.getPromotion().getType();
                        // Type 1 treats priceExpression as a multiplier: shopPrice 100 with "0.8"
                        // shows ¥80.00 and a struck-through ¥100.00, with the discount badge
                        // hidden.
                        if (type1 == 1) {
                            mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice() * Double.parseDouble(itemsBean.getPromotion().getPriceExpression())));
                            tvDiscount.setVisibility(View.INVISIBLE);
                            mTvGoodsPriceOld.setText(String.format("¥%.2f", itemsBean.getShopPrice()));
                            // The strike-through flag is added to the paint and never removed;
                            // rows without a promotion hide this view instead.
                            mTvGoodsPriceOld.getPaint().setFlags(mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else if(type1 == 2){
                            mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice() * Double.parseDouble(itemsBean.getPromotion().getPriceExpression()) / 100));
                            tvDiscount.setText(String.format("%.2f", Double.parseDouble(itemsBean.getPromotion().getPriceExpression()) / 10)+"折");
                            tvDiscount.setVisibility(View.VISIBLE);
                            mTvGoodsPriceOld.setText(String.format("¥%.2f", itemsBean.getShopPrice()));
                            mTvGoodsPriceOld.getPaint().setFlags(mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        }
                    }else {
                        // Without a promotion, the price is rewritten as ¥ with two decimals,
                        // replacing the toMoneyText value.
                        mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice()));

                        mTvGoodsPriceOld.setVisibility(View.GONE);
                        tvDiscount.setVisibility(View.INVISIBLE);
                    }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen opens only when NoDoubleClickUtils.check returns false
                        // for this view's id. The goods id is passed as a string under "goodsid",
                        // the same key goToActivity uses for detail links.
                        if(!NoDoubleClickUtils.check(v.getId())){
                            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                            intent.putExtra("goodsid",""+itemsBean.getId());
                            startActivity(intent);

                        }
                    }
                });
            }
        };
        mAdapters.add(adapter);
    }

    /**
     * Adds one cell holding a nested RecyclerView that shows the whole item list in a single
     * horizontal row. Each bind creates a fresh GoodsListH1Adapter filled from templateGoods and
     * passes it viewPool, the same pool set on the outer list.
     */
    private void initHor1(HomeBean.TemplateGoodsBean templateGoods) {
        BaseDelegateAdapter vpAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.shop_home_view_goods_list, 1, HORI_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                GoodsListH1Adapter adapterH1 = new GoodsListH1Adapter(mContext, viewPool);
                adapterH1.resetItem(templateGoods.getItemList());
                recyclerView.setAdapter(adapterH1);
                // A staggered grid with one span in HORIZONTAL orientation lays the items out as
                // one left-to-right row.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                recyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off and focus is refused, so the inner row neither
                // passes nested scroll events to the outer list nor takes focus inside it.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusable(false);

            }
        };
        mAdapters.add(vpAdapter);
    }

    /**
     * Adds a two-lane staggered grid of goods cards with 20-pixel horizontal and vertical gaps;
     * the card image width below subtracts the same 20 pixels before halving.
     */
    private void initGrid2(HomeBean.TemplateGoodsBean templateGoods) {
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(templateGoods.getItemList().size());
        staggeredGridLayoutHelper.setLane(2);
        staggeredGridLayoutHelper.setHGap(20);
        staggeredGridLayoutHelper.setVGap(20);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, staggeredGridLayoutHelper, R.layout.item_list_shop_goods_1
                , templateGoods.getItemList().size(), GRID2_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView mIvGoodsIcon = holder.getView(R.id.iv_goods_icon);
                ImageView mIvGoodsIconLabel = holder.getView(R.id.iv_goods_label);
                TextView mTvGoodsName = holder.getView(R.id.tv_goods_name);
                final TextView mTvGoodsPrice = holder.getView(R.id.tv_goods_price);
                TextView mTvGoodsSales = holder.getView(R.id.tv_goods_sales);
                ImageView mIvGoodsLuck = holder.getView(R.id.iv_goods_luck);
                LinearLayout llView = holder.getView(R.id.ll_view);
          final HomeGoodsListBean itemsBean = templateGoods.getItemList().get(position);

                ViewGroup.LayoutParams layoutParms = mIvGoodsIcon.getLayoutParams();
                // Each image takes half of the screen width minus the gap, e.g. a 1080-pixel
                // screen gives (1080 - 20) / 2 = 530. The height starts equal to the width, which
                // makes a square.
                float width = (DeviceUtils.getScreenWidth() - 20) / 2;
                float height = width;
//按图片大小显示
                switch (ShopHomeVFragment.this.type) {
                    // In mode 1, the height follows the aspect ratio encoded in secondCover's file
                    // name; mode 2 and any other value keep the square.
                    case 1:
                        try {
                            if (!TextUtils.isEmpty(itemsBean.getSecondCover())) {
                                // The dimensions are read from the text after the first underscore
                                // and before the next dot, split on "x" into width then height.
                                // "p_400x600.jpg" gives 400 and 600, so height = 600 × 530 / 400 =
                                // 795. A name of any other shape throws, is caught below, and
                                // leaves the square height.
                                String[] lenth = itemsBean.getSecondCover().split("_")[1].split("\\.")[0].split("x");
                                height = (Float.parseFloat(lenth[1]) * width) / Float.parseFloat(lenth[0]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        //按固定大小显示
                        break;
                }
                // The size is written to the image's layout params on every bind, so a recycled
                // card never keeps the previous item's height.
                layoutParms.width = (int) width;
                layoutParms.height = (int) height;
                mIvGoodsIcon.setLayoutParams(layoutParms);
                ImageLoaderUtils.loadGoodsImage(mImageLoader, mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover()) ? itemsBean.getCover() : itemsBean.getSecondCover());
                if (itemsBean.iconPromotionBean != null) {
                    // 对齐方式：0左上;1右上;2左下;3右下;
                    ViewGroup.LayoutParams layoutParams = mIvGoodsIconLabel.getLayoutParams();
                    layoutParams.width = itemsBean.iconPromotionBean.iconWidth * 2;
                    layoutParams.height = itemsBean.iconPromotionBean.iconHeight * 2;
                    switch (itemsBean.iconPromotionBean.iconAlign) {
                        case 0:
                            llView.setGravity(Gravity.LEFT);
                            break;
                        case 1:
                            llView.setGravity(Gravity.RIGHT);
                            break;
                        case 2:
                            llView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                            break;
                        case 3:
                            llView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                            break;
                    }
                    mIvGoodsIconLabel.setLayoutParams(layoutParams);
                    //加载图片
                    ImageLoaderUtils.loadGoodsImage(mImageLoader, mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);
                    mIvGoodsIconLabel.setVisibility(View.VISIBLE);
                } else {
                    mIvGoodsIconLabel.setVisibility(View.GONE);
                }
                // Items that need real-name verification get the text from
                // StringUtils.getGoodsTagText(true) in front of the name.
                if (itemsBean.isNeedRealName()) {
                    mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
                    mTvGoodsName.append(itemsBean.getName());
                } else {
                    mTvGoodsName.setText(itemsBean.getName());
                }
                mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));


                mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));

                // The share button needs a login. Without an access token it opens LoginActivity;
                // otherwise it shows ShareDialog with the code 2, the goods id as a string, the
                // cover URL (never secondCover) and the name.
                mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NoDoubleClickUtils.check(v.getId())){

                            if (!SharedPreferenceUtil.hasAccessToken()) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }else {
                                ShareDialog.showDialog(getContext(),ShopHomeNewItemAdapter.findActivity(getContext())
                                        , 2
                                        ,itemsBean.getId()+""
                                        ,itemsBean.getCover()
                                        ,itemsBean.getName());
                            }
                        }
                    }
                });

                // A tap elsewhere on the card opens the goods detail, behind the same double-click
                // check as the share button.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NoDoubleClickUtils.check(v.getId())){
                            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
                            intent.putExtra("goodsid",""+itemsBean.getId());
                            startActivity(intent);
                        }

                    }
                });
            }
        };

        mAdapters.add(adapter);



    }

    /**
     * Adds one grid row of hybrid images. The helper's span count equals the number of items, so
     * all images share a single row with no margins, padding or gaps, and auto-expand lets the
     * cells fill the width. An empty list adds no section.
     */
    private void initImageList(HomeBean data) {
        //图片组合
        HomeBean.TemplateHybridBean templateHybridBean = data.getTemplateHybrid();
        if (templateHybridBean.getItemList().size() != 0) {
            GridLayoutHelper gridLayoutHelper;
            gridLayoutHelper = new GridLayoutHelper(templateHybridBean.getItemList().size());
            gridLayoutHelper.setMargin(0, 0, 0, 0);
            gridLayoutHelper.setPadding(0, 0, 0, 0);
            gridLayoutHelper.setVGap(0);
            gridLayoutHelper.setHGap(0);
            gridLayoutHelper.setBgColor(Color.WHITE);
            gridLayoutHelper.setAutoExpand(true);
            BaseDelegateAdapter girdAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper,
                    R.layout.shop_home_view_image_list, templateHybridBean.getItemList().size(), IMAGE_VIEW_TYPE) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView iv = holder.getView(R.id.iv);
                    int width = templateHybridBean.getWidth();
                    int height = templateHybridBean.getHeight();
                    // A width or height of 0 keeps the layout's own image size. Otherwise the
                    // height comes from DeviceUtils.getViewHeight applied to the two values, and
                    // the width matches the parent.
                    if (width != 0 && height != 0) {
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.height = DeviceUtils.getViewHeight(width, height);
                        iv.setLayoutParams(layoutParams);
                    }
                    Glide.with(mContext).load(templateHybridBean.getItemList().get(position).getImageUrl()).into(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.check(v.getId())) {
                                // secondTitle must be set before goToActivity, because a category
                                // action fetches data asynchronously and getCateData then reads
                                // secondTitle as the list screen's title.
                                secondTitle=templateHybridBean.getItemList().get(position).getName();
                                goToActivity(templateHybridBean.getItemList().get(position).getTargetUrl(),templateHybridBean.getItemList().get(position).getNeedLogin());
                            }
                        }
                    });
                }
            };
            mAdapters.add(girdAdapter);
        }
    }


    /**
     * Adds a single cell that hosts the image carousel. Each bind rebuilds the URL list and
     * carousel settings from data. The first bind of the first banner also captures the fields
     * that drive the header colour and the scroll fade.
     */
    private void initBanner(HomeBean data) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(),
                R.layout.shop_home_view_banner, 1, BANNER_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                List<String> arrayList = new ArrayList<>();

                HomeBean.TemplateBannerBean templateBannerBean = data.getTemplateBanner();
                List<HomeBean.TemplateBannerBean.ItemListBean> itemList = templateBannerBean.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    arrayList.add(itemList.get(i).getImageUrl());
                    // An item without a colour gets "#D4000C" written back into its bean, so the
                    // colour-blending listener below can parse every item's colour. The same RGB,
                    // 212, 0, 12, tints the header during scrolling.
                    if (TextUtils.isEmpty(itemList.get(i).getColor())) {
                        itemList.get(i).setColor("#D4000C");
                    }

                }

                flBanner = holder.getView(R.id.fl_banner);
                TextView tvShowShadow = holder.getView(R.id.tv_showShadow);
                FrameLayout.LayoutParams layoutParam2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The cell height comes from the template's width and height through
                // DeviceUtils.getViewHeight, and the first banner also stores it as
                // scrollBannerHeight.
                int viewHeight = DeviceUtils.getViewHeight(templateBannerBean.getWidth(), templateBannerBean.getHeight());
                layoutParam2.height = viewHeight;
                flBanner.setLayoutParams(layoutParam2);
                mBanner = (Banner) holder.getView(R.id.mainBanner);
                final PageIndicator mIndicator = (PageIndicator) holder.getView(R.id.indicator);
                // The indicator gets one mark per image; the carousel's own indicator is turned
                // off below, so only this one shows.
                mIndicator.setCount(arrayList.size());
                mBanner.setImageLoader(new GlideImageLoader(mContext));
                mBanner.setImages(arrayList);
                mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                // Auto-play runs only when slipTime is at least 1000, and slipTime is used as the
                // delay; values such as 500 or 0 leave the carousel still.
                if (templateBannerBean.getSlipTime() >= 1000) {
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(templateBannerBean.getSlipTime());
                } else {
                    mBanner.isAutoPlay(false);
                }
                // isFirstBanner is cleared on the first bind only. showShadow, styleType and
                // scrollBannerHeight therefore come from the first banner bound, and later binds
                // or banners do not change them; initScroll reads the last two.
                if (isFirstBanner) {
                    isFirstBanner = false;
                    //显示悬浮阴影
                    showShadow = data.getTemplateBanner().getShowShadow();
                    //广告图下滑样式
                    styleType = data.getTemplateBanner().getStyleType();
                    //滚动图高度
                    scrollBannerHeight = layoutParam2.height;
                    if (showShadow == 1) {
                        FrameLayout.LayoutParams layoutParam3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The shadow overlay covers half the banner height, e.g. 200 pixels for a
                        // 400-pixel banner.
                        layoutParam3.height = viewHeight / 2;
                        tvShowShadow.setLayoutParams(layoutParam3);
                        tvShowShadow.setVisibility(View.VISIBLE);
                    } else {
                        tvShowShadow.setVisibility(View.GONE);
                    }
                    if (styleType == 1) {
                        // Style 1 pushes the refresh layout's content below the header bar by the
                        // bar's measured height. It also restyles the refresh header with the same
                        // values onCreateView uses.
                        refreshLayout.setPadding(0, llHead.getHeight(), 0, 0);
                        srHeader.setAccentColor(Color.parseColor("#ffffff")); //更新时间文字颜色
                        srHeader.setPrimaryColor(Color.parseColor("#00FFFFFF")); //背景颜色
                        srHeader.setArrowResource(R.mipmap.ic_arrow_bottom); //下拉图标
                        srHeader.setTimeFormat(new DynamicTimeFormat("最后更新：%s"));
                    }
                    // The tag marks this Banner view, and a view keeps its tag. Every later bind
                    // of this view installs the colour-blending listener again, while other banner
                    // views get only the indicator listener.
                    mBanner.setTag("first");
                }
                // start() runs on every bind, after the images and timing are set; the page
                // listeners are attached afterwards.
                mBanner.start();
                if (mBanner.getTag() == null || !mBanner.getTag().equals("first")) {
                    mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            mIndicator.setSelection(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                } else {
                    GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_shop_home_banner);
                    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                    mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // The colour moves from the current item's colour toward the next one
                            // by positionOffset, wrapping from the last item to the first. With
                            // three items, position 2 at offset 0.5 gives the halfway mix of item
                            // 2's and item 0's colours. Color.parseColor throws
                            // IllegalArgumentException on a malformed colour string.
                            if (position == itemList.size() - 1) {
                                int currentColor = Color.parseColor(itemList.get(position).getColor());
                                int nextColor = Color.parseColor(itemList.get(0).getColor());
                                int currentLastColor = (int) argbEvaluator.evaluate(positionOffset, currentColor, nextColor);
                                drawable.setColor(currentLastColor);
                                // tvHeader is null after unbinder.unbind() in onDestroyView, so it
                                // is checked before use.
                                if (tvHeader != null) {
                                    tvHeader.setBackground(drawable);
                                }
                            } else {
                                int currentColor = Color.parseColor(itemList.get(position).getColor());
                                int nextColor = Color.parseColor(itemList.get(position + 1).getColor());
                                int currentLastColor = (int) argbEvaluator.evaluate(positionOffset, currentColor, nextColor);
                                drawable.setColor(currentLastColor);
                                if (tvHeader != null) {
                                    tvHeader.setBackground(drawable);
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            mIndicator.setSelection(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
                // A click uses position as an index into itemList, stores that item's name in
                // secondTitle for getCateData, and routes its target through goToActivity.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        secondTitle=itemList.get(position).getName();
                        goToActivity(itemList.get(position).getTargetUrl(),itemList.get(position).getNeedLogin());
                    }
                });
            }
        };

        mAdapters.add(bannerAdapter);
    }

    /**
     * Adds a single cell with a paged grid of shortcut icons. Items are split into pages of
     * getRowCount rows by getRowNum columns, each page is an inflated RecyclerView grid, and a
     * PageIndicator follows the ViewPager's selected page.
     */
    private void initViewPagerGV(HomeBean data) {
        BaseDelegateAdapter vpAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.view_horizontal_view_pager_gv, 1, GRIDVP_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ViewPager mViewPager = (ViewPager) holder.getView(R.id.viewpager);
                LinearLayout llVp = (LinearLayout) holder.getView(R.id.ll_vp);
                final PageIndicator mIndicatorV = (PageIndicator) holder.getView(R.id.indicator_vp);
                ArrayList<View> mViews = new ArrayList<>();
                List<HomeBean.TemplateShortcutBean.ItemListBeanX> itemList = data.getTemplateShortcut().getItemList();
                // The background image is loaded onto the ViewPager itself, through a Glide
                // request built on the activity's base context.
                ImageLoaderUtils.loadImageToBackground(Glide.with(getActivity().getBaseContext()), mViewPager, data.getTemplateShortcut().getBackgroundImg());
                String fontColor = data.getTemplateShortcut().getFontColor();
                int mRows = data.getTemplateShortcut().getRowCount();
                int mColumns = data.getTemplateShortcut().getRowNum();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The pager area is 101 dp per row, converted to pixels, e.g. 2 rows give twice
                // the pixel value of 101 dp.
                layoutParams.height = DeviceUtils.dipToPx((float) 101)*mRows;
                llVp.setLayoutParams(layoutParams);
                // The page count is the ceiling of items divided by page size: 11 items with 2
                // rows and 4 columns give 11 / 8 = 1, plus 1 for the remainder, so 2 pages. Rows
                // and columns must both be positive, or the division throws ArithmeticException.
                int mPageCount = itemList.size()/(mRows*mColumns);

                if (itemList.size()%(mRows*mColumns)!=0){
                    mPageCount++;
                }
                int maxSize = itemList.size();
                // A single page hides the indicator; otherwise the indicator shows one mark per
                // page.
                if (mPageCount == 1) {
                    mIndicatorV.setVisibility(View.GONE);
                } else {
                    mIndicatorV.setVisibility(View.VISIBLE);
                    mIndicatorV.setCount(mPageCount);
                    mIndicatorV.setOneLine(false);
                }
                for (int i = 0; i < mPageCount; i++) {
                    int fromIndex = i * (mRows* mColumns);

                    // Page i takes items from i × size up to, but not including, (i + 1) × size,
                    // with the end clamped to the list size. In the example above, page 0 holds
                    // items 0 to 7 and page 1 holds items 8 to 10.
                    int toIndex = (i + 1) * (mRows* mColumns);
                    if (toIndex > maxSize) {
                        toIndex = maxSize;
                    }
                    // subList is a view over itemList, so the page's adapter and its click handler
                    // see the same item objects.
                    List<HomeBean.TemplateShortcutBean.ItemListBeanX> list = itemList.subList(fromIndex, toIndex);
                    View view = getLayoutInflater().inflate(R.layout.home_viewpager_gridview, null);
                    RecyclerView vpRv = (RecyclerView) view.findViewById(R.id.recyclerView);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, mColumns);
                    vpRv.setLayoutManager(mLayoutManager);
                    ListRvAdapter mAdapter = new ListRvAdapter(mContext,fontColor);
                         mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                         @Override
                         public void onItemClick(int position, long itemId) {
                      // position is relative to this page's slice, so list.get(position) picks the
                      // tapped shortcut; the double-click check uses the id of the inflated page
                      // root, not the tapped cell.
                      if(!NoDoubleClickUtils.check(view.getId())) {
                          secondTitle = list.get(position).getName();
                          goToActivity(list.get(position).getTargetUrl(), list.get(position).getNeedLogin());
                    } }});
                    mAdapter.resetItem(list);
                    vpRv.setAdapter(mAdapter);
                    mViews.add(view);
                }
                // The page views are built on every bind and given to a new pager adapter, so a
                // rebind replaces the old pages.
                mViewPager.setAdapter(new LocalFragment.MyPagerAdapter(mViews));

                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        mIndicatorV.setSelection(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        };
        mAdapters.add(vpAdapter);
    }

    /**
     * Does nothing; loading happens in initView and onResume.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds the views, styles the pull-to-refresh header, then sets up the list. initVLayout and
     * initScroll both rely on the ButterKnife bindings made first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this, rootView);
        // mContext is the activity. It is used for inflating, image loading and starting the
        // detail and list screens (WebActivity.show etc. start without FLAG_ACTIVITY_NEW_TASK).
        mContext = getActivity();
        // The primary colour's 00 alpha lets whatever lies behind the refresh header show through,
        // so only the white text and arrow appear.
        srHeader.setAccentColor(Color.parseColor("#ffffff")); //更新时间文字颜色
        srHeader.setPrimaryColor(Color.parseColor("#00FFFFFF")); //背景颜色
        srHeader.setArrowResource(R.mipmap.ic_arrow_bottom); //下拉图标
        srHeader.setTimeFormat(new DynamicTimeFormat("最后更新：%s"));
        // mImageLoader is the activity's Glide request manager; the goods cells load through it,
        // while the image tiles and banner build their own Glide requests.
        mImageLoader = Glide.with(mContext);
        initVLayout();
        restclient = RestClients.getClient();
        initScroll();
        return rootView;
    }

    /**
     * mBanner holds only the most recently bound carousel, so that is the one stopped and
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.stopAutoPlay(); // 停止图片轮播
            mBanner.releaseBanner();
        }
    }

    /**
     * Creates the virtual layout manager, a view pool and the DelegateAdapter that hosts one
     * sub-adapter per home section; mAdapters starts empty here and is filled by the template
     * callback.
     */
    private void initVLayout() {
        measureTitleBarHeight(llHead);
        mAdapters = new LinkedList<>();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity().getBaseContext());
        mRecyclerView.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 10 recycled views of view type 0; section types 1 to 6 use the
        // pool's default limit.
        viewPool.setMaxRecycledViews(0, 10);
        // Passing true makes the sub-adapters' view types be used as they are across sections,
        // which is why each section kind passes its own type constant.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }


    /**
     * 图片滚动时变透明样式
     */
    private int mDistanceY;
    /**
     * styleType is 0 until the first banner sets it; a value of 1 moves the content below the
     * header and lengthens the fade distance in initScroll.
     */
    private int styleType;
    /**
     * Height in pixels of the first bound banner; it stays 0 until that bind.
     */
    private int scrollBannerHeight;
    /**
     * A value of 1 shows the half-height shadow over the first banner.
     */
    private int showShadow;
    /**
     * Cleared by the first banner bind so that the three fields above are captured only once.
     */
    private  boolean isFirstBanner =true;

    /**
     * Fades in the header bar's red background as the list scrolls, and fades out the whole header
     * while the refresh header is pulled.
     */
    private void initScroll() {
        mRecyclerView.setFocusable(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int toolbarHeight;
                // The fade distance depends on the style: style 1 adds the header height to the
                // banner height, and other styles subtract it. With a 400-pixel banner and a
                // 100-pixel header, the colour is fully opaque at 500 or at 300 pixels.
                if (styleType == 1) {
                    toolbarHeight = scrollBannerHeight + llHead.getHeight();
                } else {
                    toolbarHeight = scrollBannerHeight - llHead.getHeight();
                }
                // mDistanceY is the running sum of dy (positive down, negative up) and is never
                // reset.
                mDistanceY += dy;
                if (mDistanceY <= toolbarHeight) {
                    // Alpha grows linearly: at 150 of 300 pixels, scale is 0.5 and alpha is 255 ×
                    // 0.5 = 127.5, cast to 127, over RGB 212, 0, 12.
                    float scale = (float) mDistanceY / toolbarHeight; //算出滑动距离比例
                    float alpha = (255 * scale);  //得到透明度
                    llHead.setBackgroundColor(Color.argb((int) alpha, 212, 0, 12));
                } else {

                    // Past the fade distance, the header switches to the activity_red colour
                    // resource.
                    llHead.setBackgroundResource(R.color.activity_red);
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Alpha goes from 1 with no pull to 0 when the pull reaches the header height;
                // percent above 1 is clamped, so overscroll keeps it at 0. Releasing runs the same
                // formula back.
                llHead.setAlpha(1 - Math.min(percent, 1));
            }


            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int footerHeight, int extendHeight) {
                llHead.setAlpha(1 - Math.min(percent, 1));
            }
        });
    }

    /**
     * Routes a target string from a banner, shortcut or image tile. An empty target does nothing.
     * State 1 means a login is required, and users without an access token go to LoginActivity.
     * Web URLs are checked first, then the category and detail prefixes, then the fixed actions.
     */
    private void goToActivity(String action,int state) {
        if(TextUtils.isEmpty(action)){
            return;
        }

        if(state == 1&&!SharedPreferenceUtil.hasAccessToken()){
            startActivity(LoginActivity.class);
            return;
        }

        if(StringUtils.isUrl(action)){
            // The web page opens with an empty title string.
            WebActivity.show(mContext,action,"");
        }
        else if (action.contains("ldd://shop/goods/category?id=")) {
            getCateData(Integer.parseInt(action.replace("ldd://shop/goods/category?id=", "")));
        }else if (action.contains("ldd://shop/goods/detail?id=")) {
            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
            // The detail id is passed on as the remaining text, without parsing.
            intent.putExtra("goodsid",action.replace("ldd://shop/goods/detail?id=", ""));
            startActivity(intent);
        } else {
            switch (action){
                case "ldd://user/sign_in" :
                    startActivity(new Intent(mContext, UserSignActivity.class));
                    break;
                case "ldd://user/share" :
                    startActivity(ShareActivity.class);
                    break;

                case "ldd://shop/apply" :
                    shopApply();
                    break;
                case "ldd://shop/category" :
                    // This action opens no screen here; it posts MainNavBarEvent(1) on the default
                    // EventBus for its subscribers.
                    EventBus.getDefault().post(new MainNavBarEvent(1));
                    break;
                case "ldd://shop/goods/discount" :
                    // The three list actions reuse the shared map: it is cleared, filled with that
                    // list's filter pairs, and passed with a title to ThreeListActivity as a
                    // Serializable extra.
                    map.clear();
                    map.put("promType","1");
                    map.put("promSubType","2");
                    title = "限时折扣";
                    Intent intentMap1 = new Intent(mContext, ThreeListActivity.class);
                    intentMap1.putExtra("title", title);
                    intentMap1.putExtra("map", (Serializable) map);
                    startActivity(intentMap1);
                    break;
                case "ldd://shop/goods/zero_buy" :
                    map.clear();
                    map.put("promType","1");
                    map.put("promSubType","1");
                    title = "零元购";
                    Intent intentMap = new Intent(mContext, ThreeListActivity.class);
                    intentMap.putExtra("title", title);
                    intentMap.putExtra("map", (Serializable) map);
                    startActivity(intentMap);
                    break;
                case "ldd://shop/goods/new_recommend" :
                    map.clear();
                    map.put("newGoods","1");
                    map.put("specialType","0");
                    title = "新品推荐";
                    Intent intentMap2 = new Intent(mContext, ThreeListActivity.class);
                    intentMap2.putExtra("title", title);
                    intentMap2.putExtra("map", (Serializable) map);
                    startActivity(intentMap2);
                    break;
                case "ldd://red/envelope_list" :
                    startActivity(RedPacketsListActivity.class);

                    break;
                case "ldd://main/local_life" :
                    Intent intent = new Intent(mContext, LocalActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                    break;
                case "ldd://main/ad_red_envelope" :
                    Intent intent1 = new Intent(mContext, LocalActivity.class);
                    intent1.putExtra("type","2");
                    startActivity(intent1);

                    break;
                default:
                    // Any other action shows an error message instead of navigating.
                    showError("正在开发中");
                    break;
            }

        }
    }



    /**
     * Fetches a category and opens ClassificationListActivity with one tab per child category,
     * titled with secondTitle from the tap that led here. A failed request opens nothing.
     */
    private void getCateData(int category_id) {

        Call<ApiResult<ShopGoodsCategory>> goodsCate = restclient.getGoodsCateInfo(category_id+"");
        goodsCate.enqueue(new Callback<ApiResult<ShopGoodsCategory>>() {
            @Override
            public void onResponse(Response<ApiResult<ShopGoodsCategory>> response) {
                // A non-null body with a code of 0 is required before opening the list. getData()
                // is assumed non-null.
                if (response.body() != null && response.body().getCode() == 0) {
                    List<ShopGoodsCategory> children = response.body().getData().getChildren();
                    ArrayList<Integer> idList = new ArrayList<>();
                    String[] strings;
                    // A category without children becomes a single tab of itself, with its own
                    // name and id.
                    if(children==null||children.size()==0){
                         strings =new String[] {
                                 response.body().getData().getName()};
                        // Ids are cast to int for the Integer list extra.
                        idList.add((int) response.body().getData().getId());
                    }else {
                        strings =new String[children.size()];
                        for (int i = 0; i <children.size() ; i++) {
                            strings[i] = children.get(i).getName();
                            idList.add((int) children.get(i).getId());
                        }
                    }
                    // titleArray and ids are parallel, so index i in each belongs to the same
                    // category.
                    Intent intent = new Intent(mContext, ClassificationListActivity.class);
                    intent.putExtra("titleArray",strings);
                    intent.putExtra("title", secondTitle);
                    intent.putIntegerArrayListExtra("ids",idList);

                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }


    //商家入驻
    private void shopApply() {

        // An empty or null real name shows the verification notice; otherwise the shop application
        // dialog opens.
        String realName = AccountHelper.getInstance().getRealName();
        if(TextUtils.isEmpty(realName)){
            DialogHelper.getMessageDialog(getContext(),"温馨提示",
                    "您还没有进行实名认证的呢，商家入驻需要实名认证完成才能申请哦！","确定").show();

        }else{
            NewlyIncreasedDialog newlyIncreasedDialog = new NewlyIncreasedDialog(getContext());
            newlyIncreasedDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the ButterKnife fields are null, which is why showMsgCount and the
        // carousel listener check their views before use.
        unbinder.unbind();
    }

    /**
     * Badge counts refresh each time the fragment resumes, but only with an access token;
     * logged-out users keep whatever the badge last showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceUtil.hasAccessToken()){
            getUnReadInfo();
        }

    }
    private void getUnReadInfo() {
        restclient.getMessageCount().enqueue(new ApiResultCallback<ShopHomeBadgeEntity>() {
            @Override
            public void onSuccess(ShopHomeBadgeEntity data) {
                if (data != null) {
                    showMsgCount(data.messageCount, data.shopCartCount);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A failed request hides the message badge by reporting zero counts.
                showMsgCount(0, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Counts of 0 or less hide the message badge, and counts of 100 or more show "99+", e.g. 7
     * shows "7" and 150 shows "99+".
     */
    public void showMsgCount(int msgCount, int shopCarCount) {

        if (tvMsgCount != null) {
            tvMsgCount.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
            tvMsgCount.setText(msgCount >= 100 ? "99+" : String.valueOf(msgCount));
        }
    }

    /**
     * Messages need a login, the cart icon opens a popup with QR-code and scan entries, and search
     * opens without a login check.
     */
    @OnClick({R.id.iv_message, R.id.iv_shopping_car, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                if (!SharedPreferenceUtil.hasAccessToken()){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(MessageBoxActivity.class);
                }
                break;
            case R.id.iv_shopping_car:
                showPopupWindow(ivShoppingCar);
                break;
            case R.id.ll_search:
             ShopSearchActivity.show(mContext);
                break;
        }
    }
    /**
     * Builds a new popup on every tap. Both entries check for an access token, send logged-out
     * users to LoginActivity, and dismiss the popup after the tap.
     */
    private void showPopupWindow(ImageView ivShoppingCar) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_shop_home, null);
        LinearLayout llCode = (LinearLayout) contentView.findViewById(R.id.ll_code);
        LinearLayout llScan = (LinearLayout) contentView.findViewById(R.id.ll_scan);

        // The last argument makes the popup focusable, so it receives key events such as Back.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置按钮的点击事件
        llCode.setOnClickListener(v -> {
            if (!SharedPreferenceUtil.hasAccessToken()){
                startActivity(new Intent(mContext, LoginActivity.class));
            }else {
                startActivity(QRCodeActivity.class);
            }
            popupWindow.dismiss();
        });

        llScan.setOnClickListener(v ->{
            if (!SharedPreferenceUtil.hasAccessToken()){
                startActivity(new Intent(mContext, LoginActivity.class));
            }else {
                ScanActivity.show(mContext);
            }
            popupWindow.dismiss();
        });

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_nav));

        // The popup drops below the cart icon, shifted 10 pixels right and 10 pixels down.
        popupWindow.showAsDropDown(ivShoppingCar, 10, 10);


    }


}
