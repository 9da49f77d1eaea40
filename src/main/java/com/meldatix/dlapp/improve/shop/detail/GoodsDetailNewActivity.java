/*
 * Shows one product: square image banner, name, profile, sales, price with promotion maths,
 * promotion countdown, the first comments, attribute rows and coupon tags, plus favourite, share,
 * chat, store and cart or buy actions. initView binds views and reads the "goodsid" extra, and
 * initData sets the section scroll offsets, fetches comments and favourite state and wires the
 * listeners. onResume fetches the detail into particularsEntitiy, which every spec dialog and
 * order body reads. Products with modelId 0 use a parameter-row dialog whose rows live in
 * standardlist, and others use a spec/SKU dialog. In that dialog, checkGotKey fills mapId and the
 * matched SKU's price, stock and id for the cart and buy paths. The scroll percentage and
 * isFavoriteState together pick the header colour and icon set.
 */
package com.meldatix.dlapp.improve.shop.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.AttributesAdapter;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.adapter.GoodsCouponsAdapter;
import com.meldatix.dlapp.adapter.SourceParAdapter;
import com.meldatix.dlapp.adapter.SourceParNewAdapter;
import com.meldatix.dlapp.adapter.SourceParticularsAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.CollectionEntity;
import com.meldatix.dlapp.entity.CommentShopListEntity;
import com.meldatix.dlapp.entity.CouponTagsBean;
import com.meldatix.dlapp.entity.CouponsListBean;
import com.meldatix.dlapp.entity.FavoriteGoodsBean;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.entity.ShopCarBody;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.media.preview.ImageGalleryActivity;
import com.meldatix.dlapp.improve.shop.dialog.OnDialogClickListener;
import com.meldatix.dlapp.improve.shop.dialog.SimpleDialog;
import com.meldatix.dlapp.improve.shop.dialog.TaoBaoDialog;
import com.meldatix.dlapp.improve.shop.goodsStore.GoodsStoreActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.improve.widget.IdeaScrollView;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.chatroom.utils.CommonUtils;
import com.meldatix.dlapp.ui.activity.comments.CommentShopListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.order.SupplyConfirmActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DateUtilsOrder;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CountDownClock;
import com.meldatix.dlapp.widget.FlowLayout;
import com.google.gson.Gson;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollListView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Response;

/**
 * 商品详情，规格
 */
public class GoodsDetailNewActivity extends BaseActivity implements
        SourceParAdapter.CheckInterface,
        SourceParAdapter.ModifyCountInterface,
        SourceParNewAdapter.CheckGotKeyInterface {

    private LinearLayout header;
    private Banner convenientBanner;
    private ApiService mApiService;
    private RadioGroup radioGroup;
    private float currentPercentage = 0;
    /**
     * Lets the tab listener tell a tab checked by the user, which must scroll, from one checked by
     * the scroll view's indicator callback, which must not scroll back.
     */
    private boolean isNeedScrollTo = true;
    private RadioGroup.OnCheckedChangeListener radioGroupListener;
    private IdeaScrollView ideaScrollView;
    private ImageView imgBack, imgCollection, imgShare;
    private RelativeLayout rlSelectSku;
    private RecyclerView rvEvaluation;
    private TextView tvEvaluationNum,tvDes;
    /**
     * Quantity used by the spec/SKU dialog; starts at 1, can't go below 1 through the minus
     * button, and nothing shown resets it when the dialog is opened again.
     */
    private int shopCarCount = 1;
    private NoScrollListView lvDetail;
    private LinearLayout llDetailBottom, llTime;
    private TextView tvName, tvPrice, tvOldPrice, tvSold;
    private LinearLayout llConversation, llShopStore;
    private TextView tvPutCart, tvBuy;
    private RelativeLayout rlCommentMore;
    private CountDownClock mClock;
    /**
     * Null until the first detail response arrives; showNewGoodsDialog does nothing while it is
     * null, and the dialogs, checkGotKey and buyNow all read from it.
     */
    private ParticularsEntitiy particularsEntitiy;
    /**
     * Maps spec group index to the id of the item chosen in that group; a selection is complete
     * when its size equals the number of spec groups.
     */
    private Map<Integer, Integer> mapId = new HashMap<>();
    private boolean isChecked;
    private SourceParticularsAdapter adapter;
    private String goodsId, goodName,imgUrl;
    /**
     * Id of the SKU that checkGotKey matched last; sent as the spec id for add-to-cart and direct
     * purchase.
     */
    private int addToShoppingCarId;
    private SourceParAdapter sourceParAdapter;
    private TextView tvPopNewPrice, tvPopNewProperty, tvPopNewRepertory;
    /**
     * buyLimit of 0 is treated as no purchase limit by both isCanBuy and doIncrease; millId is the
     * supplier id passed to the store screen.
     */
    private int millId, buyLimit;
    /**
     * isFavoriteState is read by the scroll listener and set by both favourite responses, so the
     * icon survives a header colour change.
     */
    private boolean isDiscount, isFavoriteState;
    /**
     * Parameter rows of the current product, each carrying its own selected flag and quantity; the
     * list object is kept and refilled, so the old-style dialog's adapter sees new data.
     */
    private List<ParticularsEntitiy.ParameterListBean> standardlist = new ArrayList<>();
    private RecyclerView rvDetail;
    /**
     * Last scroll percentage, kept so the favourite response can pick the icon set that matches
     * the current header state.
     */
    private float myPercentage = 0;
    /**
     * Stock of the matched SKU; stays 0 until a full spec selection matches, so isCanBuy reports
     * no stock before that.
     */
    private int storeCount = 0;
    /**
     * Price of the matched SKU, used for the dialog price and as the unit price of a direct
     * purchase.
     */
    private double skusBeanShopPrice;
    /**
     * Banner image URLs, kept in a field so the banner click listener can pass them to the
     * gallery.
     */
    private List<String> image;

    /**
     * Coupon tags of the current product, refilled on each detail response and turned into tag
     * views by initCoupons.
     */
    ArrayList<CouponTagsBean> arrayListCoupons;
    private FlowLayout flowCoupons;

    private RelativeLayout rlCoupons;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_new;
    }

    @Override
    public void initView() {
        // Puts the status bar into light mode before the views are bound.
        StatusBarUtils.getStatusBarLightMode(getWindow());

        header = findViewById(R.id.header);
        radioGroup = findViewById(R.id.radioGroup);
        rlSelectSku = findViewById(R.id.rl_select_sku);
        imgBack = findViewById(R.id.img_back);
        imgCollection = findViewById(R.id.img_collection);
        imgShare = findViewById(R.id.img_share);
        lvDetail = findViewById(R.id.lv_detail);
        llDetailBottom = findViewById(R.id.ll_detail_bottom);
        llTime = findViewById(R.id.ll_time);
        tvEvaluationNum = findViewById(R.id.tv_evaluation_num);
        tvName = findViewById(R.id.tv_name);
        tvDes = findViewById(R.id.tv_des);
        tvPrice = findViewById(R.id.tv_price);
        tvOldPrice = findViewById(R.id.tv_old_price);
        tvSold = findViewById(R.id.tv_sold);
        llShopStore = findViewById(R.id.ll_shop_store);
        llConversation = findViewById(R.id.ll_conversation);
        tvPutCart = findViewById(R.id.tv_put_cart);
        tvBuy = findViewById(R.id.tv_buy);
        rlCommentMore = findViewById(R.id.rl_comment_more);
        mClock = findViewById(R.id.clock_count_down);
        ideaScrollView = findViewById(R.id.ideaScrollView);
        // Section tabs start fully transparent; the scroll listener raises their alpha as the page
        // scrolls.
        radioGroup.setAlpha(0);
        rvEvaluation = findViewById(R.id.rv_evaluation);
        rvDetail = findViewById(R.id.rv_detail);
        // Marks the first tab as checked; the tab listener is only attached later in initListener,
        // so this check causes no scroll.
        radioGroup.check(radioGroup.getChildAt(0).getId());

        DetailAlphaColorUtil.measureTitleBarHeight(header, this);
        convenientBanner = findViewById(R.id.convenientBanner);
        // Product id used by every request on this screen: detail, comments, favourite state,
        // favourite toggle and coupons.
        goodsId = getIntent().getStringExtra("goodsid");

        // Makes the banner square: width is the screen width and height is width times 1.0, so a
        // 1080 px wide screen gives a 1080 by 1080 banner.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        float vWidth = DeviceUtils.getScreenWidth();
        float v1 = 1.0f;
        float sy = vWidth * v1;
        layoutParams.width = (int) vWidth;
        layoutParams.height = (int) sy;
        convenientBanner.setLayoutParams(layoutParams);

        rlCoupons = findViewById(R.id.rl_coupons);
        flowCoupons = findViewById(R.id.flow_coupons);

        // Created here so getGoodsDate can clear and refill it.
        arrayListCoupons = new ArrayList<>();
    }

    @Override
    public void initData() {
        View one = findViewById(R.id.ll_baby);
        View two = findViewById(R.id.ll_evaluation);

        // Scroll offsets of the three tab sections, one per radio button, indexed the same way so
        // setPosition(i) jumps to tab i's section.
        ArrayList<Integer> arrayDistance = new ArrayList<>();
        arrayDistance.add(0);
        // Offset of the second section is the first block's height minus the header, so the
        // section starts just below the overlaid title bar; for a 1200 px block and 150 px header
        // it is 1050.
        arrayDistance.add(DetailAlphaColorUtil.getMeasureHeight(one) - DetailAlphaColorUtil.getMeasureHeight(header));
        // Offset of the third section adds the second block's height; with 1200, 600 and a 150 px
        // header it is 1650.
        arrayDistance.add(DetailAlphaColorUtil.getMeasureHeight(one) + DetailAlphaColorUtil.getMeasureHeight(two) - DetailAlphaColorUtil.getMeasureHeight(header));
        ideaScrollView.setArrayDistance(arrayDistance);


        // Must be set before getGoodsComment, and before any click or the onResume detail request,
        // since those calls use mApiService.
        mApiService = RestClients.getClient();
        //获取评论
        getGoodsComment();
        //初始化收藏
        getFavoriteState();
        // Listeners are attached last, after the first tab is already checked, so that check does
        // not trigger a scroll.
        initListener();
    }

    private void initListener() {
        // On a tab change, finds the checked button's index and scrolls to that section, unless
        // the change came from the scroll view itself.
        radioGroupListener = (group, checkedId) -> {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                if (radioButton.isChecked() && isNeedScrollTo) {
                    ideaScrollView.setPosition(i);
                }
            }
        };

        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                myPercentage = percentage;
                // Header background alpha follows the scroll percentage but snaps to fully opaque
                // above 0.9; 0.4 stays 0.4 while 0.95 becomes 1.0.
                float alpha = percentage > 0.9F ? 1.0F : percentage;
                int alphaColor = DetailAlphaColorUtil.getAlphaColor(alpha);
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                // Tab alpha uses the same snap above 0.9, so tabs and header turn solid together.
                radioGroup.setAlpha(percentage > 0.9 ? 1 : percentage);
                //设置Icon
                if (percentage > .5) {
                    if (isFavoriteState) {
                        imgCollection.setImageResource(R.mipmap.img_source_cooect_red_2);
                    } else {
                        imgCollection.setImageResource(R.mipmap.img_collection_goods_icon_2);
                    }
                    imgShare.setImageResource(R.mipmap.img_share_2);
                    imgBack.setImageResource(R.mipmap.ic_back);
                } else {
                    if (isFavoriteState) {
                        imgCollection.setImageResource(R.mipmap.img_source_cooect_red);
                    } else {
                        imgCollection.setImageResource(R.mipmap.img_collection_goods_icon);
                    }
                    imgShare.setImageResource(R.mipmap.img_share_goods_icon);
                    imgBack.setImageResource(R.mipmap.img_back_goods_icon);
                }
            }

            @Override
            public void onChangedFirstColor(float percentage) {

            }

            @Override
            public void onChangedSecondColor(float percentage) {

            }
        });

        // The flag is cleared around the programmatic check so the tab listener does not scroll
        // back to the tab it was just told about, then restored for user taps.
        ideaScrollView.setOnSelectedIndicateChangedListener(position -> {
            isNeedScrollTo = false;
            radioGroup.check(radioGroup.getChildAt(position).getId());
            isNeedScrollTo = true;
        });
        radioGroup.setOnCheckedChangeListener(radioGroupListener);
        // One listener serves every clickable view below and branches on the view id.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                //返回
                case R.id.img_back:
                    finish();
                    break;
                //收藏
                case R.id.img_collection:
                    // Favourite and share need a logged-in user; without an access token the login
                    // screen opens instead.
                    if (!SharedPreferenceUtil.hasAccessToken()) {
                        startActivity(LoginActivity.class);
                    } else {
                        ToGoodsCollection();
                    }
                    break;
                case R.id.img_share:
                    if (!SharedPreferenceUtil.hasAccessToken()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // Share dialog gets the product id, cover URL and name taken from the last
                        // detail response, so they are null until it arrives.
                        ShareDialog.showDialog(context, this, 2, goodsId, imgUrl, goodName);
                    }
                    break;
                //卖家
                case R.id.ll_conversation:
                    // Each guarded action runs only when NoDoubleClickUtils.check returns false
                    // for this view id, so a quick repeat tap is ignored.
                    if (!NoDoubleClickUtils.check(view.getId())) {
                        if (!SharedPreferenceUtil.hasAccessToken()) {
                            startActivity(LoginActivity.class);
                        } else {
                            DetailAlphaColorUtil.loginChatRoom(context);
                        }
                    }
                    break;
                //店铺
                case R.id.ll_shop_store:
                    if (!NoDoubleClickUtils.check(view.getId())){
                        // Supplier id is sent as a string extra named "millId"; it is 0 until the
                        // detail response sets it.
                        startActivity(new Intent(context, GoodsStoreActivity.class).putExtra("millId", "" + millId));
                    }
                    break;
                //评论更多
                case R.id.rl_comment_more:
                    if (!NoDoubleClickUtils.check(view.getId())) {
                        startActivity(new Intent(context, CommentShopListActivity.class).putExtra("goodsid", goodsId));
                    }
                    break;
                //选择规格
                case R.id.rl_select_sku:
                // Selecting specs and putting into the cart both open the dialog with flag 0, and
                // buy opens it with flag 1; only the spec/SKU dialog uses the flag.
                case R.id.tv_put_cart:
                    if (!NoDoubleClickUtils.check(view.getId())) {
                        showNewGoodsDialog(0);
                    }
                    break;
                //立即购买
                case R.id.tv_buy:
                    if (!NoDoubleClickUtils.check(view.getId())) {
                        showNewGoodsDialog(1);
                    }
                    break;
            }
        };
        imgBack.setOnClickListener(onClickListener);
        imgShare.setOnClickListener(onClickListener);
        imgCollection.setOnClickListener(onClickListener);
        llConversation.setOnClickListener(onClickListener);
        llShopStore.setOnClickListener(onClickListener);
        tvBuy.setOnClickListener(onClickListener);
        tvPutCart.setOnClickListener(onClickListener);
        rlSelectSku.setOnClickListener(onClickListener);
        rlCommentMore.setOnClickListener(onClickListener);

    }

    /**
     * Builds one coupon tag: a centred 10sp label, 70 by 14 dp, with an 8 dp left margin and the
     * coupon background.
     */
    private TextView getValueView(String text) {

        TextView valueTextView = new TextView(context);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(CommonUtils.dip2px(70), CommonUtils.dip2px(14));
        mlp.setMargins(CommonUtils.dip2px(8), 0, 0, 0);
        valueTextView.setLayoutParams(mlp);
        valueTextView.setGravity(Gravity.CENTER);
        valueTextView.setTextSize(10);
        valueTextView.setTextColor(Color.parseColor("#D5050F"));
        valueTextView.setText(text);
        valueTextView.setBackgroundResource(R.drawable.bg_coupons);
        return valueTextView;

    }

    /**
     * 显示规格选择框详情
     */
    private void showNewGoodsDialog(final int flag) {
        // Shared dismiss handler; each dialog calls it from its close button.
        MyOnDialogClickListener onDialogClickListener = new MyOnDialogClickListener();
        // Until the detail response has arrived there is nothing to choose, so the tap does
        // nothing.
        if (particularsEntitiy != null && !TextUtils.isEmpty(particularsEntitiy.toString())) {
            // modelId 0 selects the parameter-row dialog, where each row has its own quantity; any
            // other value selects the spec/SKU dialog, which gets the flag to pick its buttons.
            if (particularsEntitiy.getData().getModelId() == 0) {
                SelectedProductDialog selectedProductDialog = new SelectedProductDialog(this, findViewById(android.R.id.content))
                        .setOnDialogClickListener(onDialogClickListener);
                selectedProductDialog.show();
            } else {
                SelectedProductNewDialog selectedProductDialog = new SelectedProductNewDialog(this, flag, findViewById(android.R.id.content))
                        .setOnDialogClickListener(onDialogClickListener);
                selectedProductDialog.show();
            }
        }
    }

    /**
     * 收藏商品
     */
    private void ToGoodsCollection() {
        // The server returns the favourite state after the request, and the icon is redrawn from
        // that returned state rather than by flipping the local flag.
        mApiService.shopCollection(goodsId).enqueue(new retrofit.Callback<CollectionEntity>() {
            @Override
            public void onResponse(Response<CollectionEntity> response) {
                if (response.isSuccess()) {
                    CollectionEntity collectionEntity = response.body();
                    if (collectionEntity.code == 0) {
                        isFavoriteState = response.body().data.favoriteState;
                        // Uses the same half-way threshold as the scroll listener so the icon
                        // matches the current header look.
                        if (myPercentage > .5) {
                            if (isFavoriteState) {
                                imgCollection.setImageResource(R.mipmap.img_source_cooect_red_2);
                            } else {
                                imgCollection.setImageResource(R.mipmap.img_collection_goods_icon_2);
                            }
                        } else {
                            if (isFavoriteState) {
                                imgCollection.setImageResource(R.mipmap.img_source_cooect_red);
                            } else {
                                imgCollection.setImageResource(R.mipmap.img_collection_goods_icon);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 获取商品评论
     */
    private void getGoodsComment() {
        // Requests only the first page of three comments; the full list is on the comment list
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        mApiService.getShopCommentList(map).enqueue(new retrofit.Callback<CommentShopListEntity>() {
            @Override
            public void onResponse(Response<CommentShopListEntity> response) {
                if (response.isSuccess()) {
                    CommentShopListEntity commentShopListEntity = response.body();
                    if (commentShopListEntity.code == 0) {
                        // A new adapter is built on each successful response and filled with the
                        // returned list.
                        GoodsCommentAdapter adapter = new GoodsCommentAdapter(GoodsDetailNewActivity.this.context);
                        rvEvaluation.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        adapter.resetItem(response.body().data.list);
                        // The heading shows the server's total comment count, not just the three
                        // shown.
                        tvEvaluationNum.setText("商品评价（" + response.body().data.total + "条）");
                        rvEvaluation.setAdapter(adapter);
                    } else {
                        // A non-zero code shows the message that ApiResultEnum maps from the code
                        // and the server message.
                        showToast(ApiResultEnum.valueOfCodeMessage(commentShopListEntity.code, commentShopListEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * 获取收藏状态
     */

    private void getFavoriteState() {

        // Sets the starting favourite state and icon; it uses the icons without the _2 suffix,
        // which the scroll listener uses at or below half way.
        RestClients.getClient().getGoodFavortieState(goodsId).enqueue(new retrofit.Callback<FavoriteGoodsBean>() {
            @Override
            public void onResponse(Response<FavoriteGoodsBean> response) {
                // Only the body is checked, so a body with a non-zero code leaves the state and
                // icon unchanged.
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        isFavoriteState = response.body().getData().isFavoriteState();
                        if (response.body().getData().isFavoriteState()) {
                            imgCollection.setImageResource(R.mipmap.img_source_cooect_red);
                        } else {
                            imgCollection.setImageResource(R.mipmap.img_collection_goods_icon);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On network failure the plain favourite icon is shown and isFavoriteState keeps
                // its previous value.
                imgCollection.setImageResource(R.mipmap.img_collection_goods_icon);
            }
        });
    }

    /**
     * 商品详情
     */
    private void getGoodsDate() {
        // Runs from onResume, so the whole page is rebuilt from fresh data each time the screen
        // resumes.
        mApiService.getShopDetail(goodsId).enqueue(new retrofit.Callback<ParticularsEntitiy>() {
            @Override
            public void onResponse(final Response<ParticularsEntitiy> response) {
                // An empty body leaves the page and the previous particularsEntitiy as they were.
                if (response.body() == null) {
                    return;
                }
                // Stored before the code check, so dialogs opened later read the latest response.
                particularsEntitiy = response.body();
                if (particularsEntitiy.getCode() == 0) {
                    ParticularsEntitiy.DataBean data = particularsEntitiy.getData();
                    image = data.getBannerImages();
                    convenientBanner.setImageLoader(new GlideImageLoader());
                    convenientBanner.setImages(image);
                    // Banner advances every 3000 ms and auto-plays.
                    convenientBanner.setDelayTime(3000);
                    convenientBanner.isAutoPlay(true);
                    convenientBanner.setBannerStyle(2);
                    // Tapping a banner image opens the gallery on that image's position.
                    convenientBanner.setOnBannerListener(position -> ImageGalleryActivity.show(context, image.toArray(new String[]{}), position, false));
                    // The response can arrive after the activity is gone, so the banner is started
                    // only while it still exists.
                    if (!isDestroyed()) {
                        convenientBanner.start();
                    }
                    // Share image is the cover, or the second cover when the cover is empty; if
                    // both are empty the earlier value is kept.
                    if (!TextUtils.isEmpty(data.getCover())) {
                        imgUrl = data.getCover();
                    } else if (!TextUtils.isEmpty(data.getSecondCover())) {
                        imgUrl = data.getSecondCover();
                    }
                    goodName=data.getName();
                    millId = data.getSupplierId();
                    tvName.setText(goodName);
                    tvDes.setText(data.getProfile());
                    tvSold.setText("月销量：" + data.getVolume());
                    // Cleared first so repeated resumes do not add the same parameter rows again.
                    standardlist.clear();
                    standardlist.addAll(data.getParameterList());
                    buyLimit = data.getBuyLimit();
                    // Runs after buyLimit and particularsEntitiy are set, since the countdown it
                    // may start reads particularsEntitiy.
                    setPriceText(data);

                    if (data.getContents().size() > 0) {
                        // Nested scrolling is off while the content list is filled, then turned
                        // back on 500 ms later after a refresh.
                        ideaScrollView.setNestedScrollingEnabled(false);
                        adapter = new SourceParticularsAdapter(context);
                        adapter.resetItem(data.getContents());
                        rvDetail.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        rvDetail.setAdapter(adapter);
                        AppOperator.getInstance().runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                ideaScrollView.setNestedScrollingEnabled(true);
                            }
                        }, 500L);
                    }

                    // The attribute block is shown only when the product has attributes.
                    if (data.getAttributes().size() > 0) {
                        llDetailBottom.setVisibility(View.VISIBLE);
                        AttributesAdapter adapter = new AttributesAdapter(context, data.getAttributes());
                        lvDetail.setAdapter(adapter);
                    } else {
                        llDetailBottom.setVisibility(View.GONE);
                    }

                    // The coupon row is shown only for a non-null, non-empty tag list; the tags
                    // are copied into arrayListCoupons before their views are built.
                    if (data.getCouponTagsListBeanArrayList() != null && data.getCouponTagsListBeanArrayList().size() != 0) {
                        rlCoupons.setVisibility(View.VISIBLE);
                        arrayListCoupons.clear();
                        arrayListCoupons.addAll(data.getCouponTagsListBeanArrayList());
                        initCoupons();
                    } else {
                        rlCoupons.setVisibility(View.GONE);
                    }
                } else {
                    // Any non-zero code shows the server message and closes the screen.
                    showToast(particularsEntitiy.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void initCoupons() {
        // Old tags are removed first so a repeated detail response does not duplicate them.
        flowCoupons.removeAllViews();
        for (int i = 0; i < arrayListCoupons.size(); i++) {
            TextView valueArrayTextView = getValueView(arrayListCoupons.get(i).getText());
            flowCoupons.addView(valueArrayTextView);
        }

        // Tapping the tag row opens the coupon dialog, which loads the full coupon list itself.
        flowCoupons.setOnClickListener(v -> {
            MyOnDialogClickListener onDialogClickListener = new MyOnDialogClickListener();
            GoodsCouponsDialog dialog = new GoodsCouponsDialog(context, findViewById(android.R.id.content))
                    .setOnDialogClickListener(onDialogClickListener);
            dialog.show();
        });
    }


    /**
     * 设置价格
     */
    private void setPriceText(ParticularsEntitiy.DataBean data) {
        // Type 1 shows the shop price; other types show the deduction amount followed by the
        // credit label.
        if (data.getType() == 1) {
            tvPrice.setText("¥" + StringUtils.toDecimalString2(data.getShopPrice()));
        } else {
            tvPrice.setText("¥" + StringUtils.toDecimalString2(data.getDeduction()) + "抵用");
        }

        // Promotion type 1 marks the product as discounted and can replace the price text set
        // above.
        if (data.getPromType() == 1) {
            isDiscount = true;
            PromotionBean promotion = data.getPromotion();
            if (promotion.getType() == 1) {
                // Promotion type 1 multiplies the shop price by the whole-number expression and
                // adds the deduction; price 20, expression "2", deduction 5 shows 45.00 with the
                // credit label. A non-integer expression makes parseInt throw
                // NumberFormatException.
                double price = DoubleUtils.mul(data.getShopPrice(), Integer.parseInt(promotion.getPriceExpression()));
                tvPrice.setText("¥" + StringUtils.toDecimalString2(data.getDeduction() + price) + "抵用");
            } else if (promotion.getType() == 2) {
                // Promotion type 2 reads the expression as a percentage with two decimals; "80"
                // gives 0.80, so a shop price of 100 shows 80.00 with 100.00 as the old price.
                double discount = DoubleUtils.div(Double.parseDouble(promotion.getPriceExpression()), 100.0, 2);
                double price = DoubleUtils.mul(data.getShopPrice(), discount);
                if (data.getType() == 1) {
                    tvPrice.setText("¥" + StringUtils.toDecimalString2(price));
                    tvOldPrice.setText("¥" + StringUtils.toDecimalString2(data.getShopPrice()));
                } else {
                    tvPrice.setText("¥" + StringUtils.toDecimalString2(price) + "-" + StringUtils.toDecimalString2(data.getDeduction()));
                    tvOldPrice.setText("¥" + StringUtils.toDecimalString2(data.getShopPrice()) + "-" + StringUtils.toDecimalString2(data.getDeduction()) + "抵用");
                }
                // Adds strike-through to the old price while keeping the paint's other flags.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            //商详倒计时部分
            setMyClock(particularsEntitiy.getData());
        } else {
            isDiscount = false;
        }
    }

    /**
     * 设置倒计时
     */
    private void setMyClock(ParticularsEntitiy.DataBean data) {
        // Seconds left until the promotion end; an end 90 000 ms from now gives 90, and a past end
        // gives zero or less.
        long mTime = (DateUtilsOrder.date2TimeStamp(data.getPromotion().getEndTime()) - System.currentTimeMillis()) / 1000;
        if (mTime > 0) {
            mClock.setTimes(mTime);
            // Starts the clock only if it is not already running; onStop stops it, and the next
            // resume reaches here again.
            if (!mClock.isRun()) {
                mClock.beginRun();
            }
            llTime.setVisibility(View.VISIBLE);
        } else {
            // Hides the countdown row when the promotion has ended.
            llTime.setVisibility(View.GONE);
        }
    }

    /**
     * 将数据拼接成json格式
     **/
    private void getPropertyNewBody() {

        // Builds the cart body for the spec/SKU dialog: a single entry with the matched SKU id and
        // the dialog quantity.
        ShopCarBody body = new ShopCarBody();
        // oldSpec is false only for a positive modelId.
        if (particularsEntitiy.getData().getModelId() > 0) {
            body.setOldSpec(false);
        } else {
            body.setOldSpec(true);
        }
        ShopCarBody.SpecsBean specsBean = new ShopCarBody.SpecsBean();
        specsBean.setQuantity(shopCarCount);
        specsBean.setSpecId(addToShoppingCarId);
        ArrayList<ShopCarBody.SpecsBean> arrayList = new ArrayList<>();
        arrayList.add(specsBean);
        body.setSpecs(arrayList);
        // Login is checked again, so the cart request is never sent without an access token.
        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            addToShoppingCar(body);
        }
    }

    /**
     * Parameter-row dialog for products with modelId 0; each row is selected and counted on its
     * own through SourceParAdapter callbacks into this activity.
     */
    public class SelectedProductDialog extends TaoBaoDialog<SelectedProductDialog> {
        public SelectedProductDialog(Context context, View animateView) {
            super(context, animateView, R.style.alex_dialog_base_light_style);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.sourceparticlars_select_layout;
        }

        @Override
        public void onCreateData() {
            setScaleWidth(1f);
            setOnCilckListener(R.id.iv_close);
            TextView putTrue = (TextView) findView(R.id.tv_put_true);
            NoScrollListView propertyLv = (NoScrollListView) findView(R.id.lv_commodity_property);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.check(v.getId())) {
                        switch (v.getId()) {
                            case R.id.tv_put_true://加入购物车
                                // At least one row must be selected; the flag is recomputed on
                                // each confirm tap.
                                isChecked = false;
                                for (int i = 0; i < standardlist.size(); i++) {
                                    if (standardlist.get(i).isGroupSelected()) {
                                        isChecked = true;
                                    }
                                }
                                if (isChecked) {
                                    if (!SharedPreferenceUtil.hasAccessToken()) {
                                        GoodsDetailNewActivity.this.startActivity(LoginActivity.class);
                                    } else {
                                        // Sends all selected rows to the cart, then the dialog
                                        // closes whether or not the user was logged in.
                                        getPropertyBody();
                                    }
                                    dismiss();
                                } else {
                                    GoodsDetailNewActivity.this.showToast("您还没有选择商品规格哦");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            putTrue.setOnClickListener(onClickListener);
            // The adapter gets the shared standardlist and the promotion and reports selections
            // and count changes to checkGroup, doIncrease and doDecrease.
            sourceParAdapter = new SourceParAdapter(context, standardlist, particularsEntitiy.getData().getPromotion());
            sourceParAdapter.setCheckInterface(GoodsDetailNewActivity.this);
            sourceParAdapter.setModifyCountInterface(GoodsDetailNewActivity.this);
            propertyLv.setAdapter(sourceParAdapter);
        }

        @Override
        public void onClick(View v, int id) {
            // Closing clears every row selection before dismissing, so the next opening starts
            // with nothing selected; row quantities are kept.
            if (R.id.iv_close == v.getId()) {
                if (onDialogClickListener != null) {
                    clearCheck();
                    onDialogClickListener.onDialogClick(this, "SUBMIT");
                }
            }
        }
    }

    /**
     * Needs sourceParAdapter, which exists only after the parameter-row dialog has been created;
     * it is called from that dialog's close button.
     */
    public void clearCheck() {
        for (int i = 0; i < standardlist.size(); i++) {
            standardlist.get(i).setGroupSelected(false);
        }
        sourceParAdapter.notifyDataSetChanged();
    }

    /**
     * 将数据拼接成json格式
     **/
    private void getPropertyBody() {

        // Builds one cart entry per selected row, each with that row's own quantity and id.
        ShopCarBody body = new ShopCarBody();
        if (particularsEntitiy.getData().getModelId() > 0) {
            body.setOldSpec(false);
        } else {
            body.setOldSpec(true);
        }
        ArrayList<ShopCarBody.SpecsBean> arrayList = new ArrayList<>();
        for (int i = 0; i < standardlist.size(); i++) {
            if (standardlist.get(i).isGroupSelected()) {
                ShopCarBody.SpecsBean specsBean = new ShopCarBody.SpecsBean();
                specsBean.setQuantity(standardlist.get(i).getNum());
                specsBean.setSpecId(standardlist.get(i).getId());
                arrayList.add(specsBean);
                // The same list is set on each pass, so the body ends up holding all selected
                // rows; with none selected the specs are never set.
                body.setSpecs(arrayList);
            }
        }
        Log.d("===", new Gson().toJson(body));
        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            addToShoppingCar(body);
        }
    }

    private void addToShoppingCar(ShopCarBody body) {
        RestClients.getClient().getShoppingCarAdd(body).enqueue(new retrofit.Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                // Only a body with code 0 gives feedback; other codes and failures are silent.
                if (response.body() != null && response.body().code == 0) {
                    showToast("加入购物车成功");
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Spec/SKU dialog: the user picks one item per spec group, checkGotKey matches a SKU, and the
     * buttons add it to the cart or buy it with shopCarCount.
     */
    public class SelectedProductNewDialog extends TaoBaoDialog<SelectedProductNewDialog> {
        /**
         * Copied from the flag: 0 shows the bottom pair of buy and cart buttons, and 1 shows only
         * the single confirm button.
         */
        int type;

        public SelectedProductNewDialog(Context context, int type, View animateView) {
            super(context, animateView, R.style.alex_dialog_base_light_style);
            this.type = type;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.sourceparticlars_new_select_layout;
        }

        @Override
        public void onCreateData() {
            setScaleWidth(1f);
            setOnCilckListener(R.id.imgView_close);
            TextView putTrue = (TextView) findView(R.id.tv_put_true);
            TextView putCar = (TextView) findView(R.id.tv_put_car);
            ImageView decrease = (ImageView) findView(R.id.iv_decrease);
            ImageView increase = (ImageView) findView(R.id.iv_increase);
            TextView amount = (TextView) findView(R.id.tv_amount);
            tvPopNewPrice = (TextView) findView(R.id.tv_goods_price);
            LinearLayout layoutBottom = (LinearLayout) findView(R.id.layout_bottom);
            TextView putSure = (TextView) findView(R.id.tv_put_sure);
            ImageView imgGoods = (ImageView) findView(R.id.iv_goods_img);
            tvPopNewProperty = (TextView) findView(R.id.tv_goods_property);
            tvPopNewRepertory = (TextView) findView(R.id.tv_goods_repertory);

            ParticularsEntitiy.DataBean data = particularsEntitiy.getData();
            // Starts from the product's own shop price until a SKU is matched.
            setNewDialogMoney(data, data.getShopPrice());
            tvPopNewProperty.setText("请选择规格");
            // Selections from an earlier opening are dropped, since the adapter below starts with
            // nothing chosen.
            mapId.clear();

            String cover = particularsEntitiy.getData().getCover();
            // An empty cover is passed as an empty string rather than null.
            ImageLoaderUtils.loadGoodsImage(Glide.with(context),imgGoods, TextUtils.isEmpty(cover) ? "" : cover);

            NoScrollListView propertyLv = (NoScrollListView) findView(R.id.lv_commodity_property);
            // The adapter reports each pick as a group and item index pair through checkGotKey.
            SourceParNewAdapter adapter = new SourceParNewAdapter(context, data.getSpecs(), data.getSkus());
            adapter.setCheckGotKeyInterface(GoodsDetailNewActivity.this);
            propertyLv.setAdapter(adapter);

            switch (type) {
                case 0:
                    layoutBottom.setVisibility(View.VISIBLE);
                    putSure.setVisibility(View.GONE);
                    break;
                case 1:
                    layoutBottom.setVisibility(View.GONE);
                    putSure.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        //购买
                        case R.id.tv_put_true:
                        case R.id.tv_put_sure:
                            if (!NoDoubleClickUtils.check(v.getId())) {
                                // isCanBuy checks login, limit and stock; buyNow then checks that
                                // every spec group is chosen.
                                if (isCanBuy()) {
                                    buyNow();
                                    dismiss();
                                }
                            }
                            break;
                        //加入到购物车
                        case R.id.tv_put_car:
                            if (!NoDoubleClickUtils.check(v.getId())) {
                                // Cart needs a pick in every spec group: none gives one message
                                // and a partial selection gives another, before the limit and
                                // stock checks.
                                if (mapId.size() == 0) {
                                    GoodsDetailNewActivity.this.showToast("您还没有选择商品规格哦");
                                } else if (mapId.size() != particularsEntitiy.getData().getSpecs().size()) {
                                    GoodsDetailNewActivity.this.showToast("您还没有选择全商品规格哦");
                                } else if (isCanBuy()) {
                                    getPropertyNewBody();
                                    dismiss();
                                }
                            }
                            break;
                        case R.id.iv_decrease:
                            Log.d("===shopCarCount", shopCarCount + "==shopCarCount");
                            // Quantity never goes below 1.
                            if (shopCarCount != 1) {
                                shopCarCount -= 1;
                                amount.setText(shopCarCount + "");
                            }
                            break;
                        case R.id.iv_increase:
                            increase.setEnabled(true);
                            // No upper bound here; the limit and stock are enforced by isCanBuy
                            // when buying or adding to cart.
                            shopCarCount += 1;
                            amount.setText(shopCarCount + "");
                            break;
                    }
                }

                private boolean isCanBuy() {
                    // Checks run in order: login, then purchase limit where 0 means none, then
                    // stock. With buyLimit 3 a quantity of 4 is rejected; before a full match
                    // storeCount is 0, so any quantity is out of stock.
                    if (!SharedPreferenceUtil.hasAccessToken()) {
                        GoodsDetailNewActivity.this.startActivity(LoginActivity.class);
                    } else if (buyLimit != 0 && shopCarCount > buyLimit) {
                        GoodsDetailNewActivity.this.showToast("超出购买次数");
                    } else if (shopCarCount == 0 || shopCarCount > storeCount) {
                        GoodsDetailNewActivity.this.showToast("库存不足");
                    } else {
                        return true;
                    }
                    return false;
                }
            };
            putTrue.setOnClickListener(clickListener);
            putSure.setOnClickListener(clickListener);
            putCar.setOnClickListener(clickListener);
            decrease.setOnClickListener(clickListener);
            increase.setOnClickListener(clickListener);
        }

        @Override
        public void onClick(View v, int id) {
            // Close only dismisses; unlike the parameter-row dialog, it clears no selection here,
            // since onCreateData clears mapId on the next opening.
            if (R.id.imgView_close == v.getId()) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(this, "SUBMIT");
                }
            }
        }


    }


    /**
     * Dismisses whichever dialog invoked it, whatever the click position string.
     */
    private final class MyOnDialogClickListener implements OnDialogClickListener<SimpleDialog> {
        @Override
        public void onDialogClick(SimpleDialog dialog, String clickPosition) {
            dialog.dismiss();
        }
    }


    @Override
    public void checkGotKey(int cp, int tp) {
        Log.d("===", cp + "===" + tp);
        List<ParticularsEntitiy.DataBean.SpecsBean> specs = particularsEntitiy.getData().getSpecs();
        Log.d("id", specs.get(cp).getItems().get(tp).getId() + "");
        mapId.put(cp, specs.get(cp).getItems().get(tp).getId());

        // Matching starts only once each group has a pick; the ids are read by keys 0 to size-1,
        // which are the group indices.
        if (mapId.size() == specs.size()) {
            List<String> listSelect = new ArrayList<>();
            for (int i = 0; i < mapId.size(); i++) {
                listSelect.add(mapId.get(i) + "");
            }
            List<ParticularsEntitiy.DataBean.SkusBean> skus = particularsEntitiy.getData().getSkus();
            for (int a = 0; a < skus.size(); a++) {
                ParticularsEntitiy.DataBean.SkusBean skusBean = skus.get(a);
                String specKey = skusBean.getSpecKey();
                List<String> list = StringUtils.stringToList(specKey, "_");
                // A SKU matches when its specKey, split on "_", holds all chosen ids; picks 12 and
                // 35 match specKey "12_35". The loop does not stop, so the last matching SKU wins.
                if (list.containsAll(listSelect)) {
                    skusBeanShopPrice = skusBean.getShopPrice();
                    setNewDialogMoney(particularsEntitiy.getData(), skusBeanShopPrice);
                    tvPopNewProperty.setText(skusBean.getSpecKeyName());
                    storeCount = skusBean.getStoreCount();
                    tvPopNewRepertory.setText(storeCount + "");
                    // These values feed the dialog's price, property and stock labels, isCanBuy,
                    // the cart body and buyNow.
                    addToShoppingCarId = skusBean.getId();
                }
            }
        }
    }

    @Override
    public void checkGroup(int position, boolean isChecked, double longItemPrice, double deduction) {
        // Saves the row's selected state in standardlist and redraws the list; the price and
        // deduction arguments are not used.
        standardlist.get(position).setGroupSelected(isChecked);
        sourceParAdapter.notifyDataSetChanged();
    }

    @Override
    public void doIncrease(int position, View countView, int inventoryCount, boolean isChecked) {
        ParticularsEntitiy.ParameterListBean parameterListBean = standardlist.get(position);
        int currentCount = parameterListBean.getNum();
        currentCount++;
        // Checks the new count against the limit, then stock; row count 2 with buyLimit 2 becomes
        // 3 and is refused, and stock 0 is always refused.
        if (buyLimit != 0 && currentCount > buyLimit) {
            showToast("超出购买次数");
        } else if (inventoryCount == 0 || currentCount > inventoryCount) {
            showToast("库存不足");
        } else {
            // The count is written to the row, which getPropertyBody later reads, and to the shown
            // count view.
            parameterListBean.setNum(currentCount);
            ((TextView) countView).setText(currentCount + "");
            sourceParAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doDecrease(int position, View countView, boolean isChecked) {
        ParticularsEntitiy.ParameterListBean parameterListBean = standardlist.get(position);
        int currentCount = parameterListBean.getNum();
        // A row quantity never goes below 1.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        parameterListBean.setNum(currentCount);
        ((TextView) countView).setText(currentCount + "");
        sourceParAdapter.notifyDataSetChanged();
    }

    /**
     * Same price rules as setPriceText but with the given price, usually the matched SKU price,
     * and without the old-price line.
     */
    private void setNewDialogMoney(ParticularsEntitiy.DataBean data, double price) {
        double deduction = data.getDeduction();
        if (data.getType() == 1) {
            tvPopNewPrice.setText("¥" + StringUtils.toDecimalString2(price));
        } else {
            tvPopNewPrice.setText("¥" + StringUtils.toDecimalString2(deduction) + "抵用");
        }
        if (data.getPromType() == 1) {
            PromotionBean promotion = data.getPromotion();
            String priceExpression = promotion.getPriceExpression();
            if (promotion.getType() == 1) {
                // A whole-number expression multiplies the price and adds the deduction: 30 times
                // "3" plus 5 shows 95.00.
                double price2 = DoubleUtils.mul(price, Integer.parseInt(priceExpression));
                tvPopNewPrice.setText("¥" + StringUtils.toDecimalString2(deduction + price2) + "抵用");
            } else if (promotion.getType() == 2) {
                // Percentage expression: "50" gives 0.50, so a SKU price of 40 shows 20.00.
                double discount = DoubleUtils.div(Double.parseDouble(priceExpression), 100.0, 2);
                double price2 = DoubleUtils.mul(price, discount);
                if (data.getType() == 1) {
                    tvPopNewPrice.setText("¥" + StringUtils.toDecimalString2(price2));
                } else {
                    tvPopNewPrice.setText("¥" + StringUtils.toDecimalString2(price2) + "-" + StringUtils.toDecimalString2(deduction));
                }
            }
        }
    }

    /**
     * 商详直接购买
     */
    private void buyNow() {
        // Needs a pick in every spec group before building the order.
        if (mapId.size() == 0) {
            showToast("您还没有选择商品规格哦");
        } else if (mapId.size() != particularsEntitiy.getData().getSpecs().size()) {
            showToast("您还没有选择全商品规格哦");
        } else {
            // Builds a single order line from the product data, the matched SKU id and price, the
            // dialog quantity and the property label text, and sends it to the confirm screen as a
            // purchase.
            ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> list = new ArrayList<>();
            ShoppingCarListNewEntity.DataBean.ListBean listBean = new ShoppingCarListNewEntity.DataBean.ListBean();
            ParticularsEntitiy.DataBean data = particularsEntitiy.getData();
            listBean.setPromId(data.getPromId());
            listBean.setPromType(data.getPromType());
            listBean.setPromotion(data.getPromotion());
            listBean.setGoodsId(data.getId());
            listBean.setGoodsCount(shopCarCount);
            listBean.setGoodsCover(data.getCover());
            listBean.setGoodsName(data.getName());
            listBean.setBuyLimit(data.getBuyLimit());
            listBean.setDeduction(data.getDeduction());
            listBean.setShopPrice(skusBeanShopPrice);
            listBean.setVolume(data.getVolume());
            listBean.setSpecId(addToShoppingCarId);
            listBean.setSpecKeyName(tvPopNewProperty.getText().toString());
            listBean.setType(data.getType());
            listBean.setSpecialType(data.getSpecialType());
            list.add(listBean);
            Intent intent = new Intent(this, SupplyConfirmActivity.class);
            intent.putExtra("list", list);
            intent.putExtra("type", "buy");
            startActivity(intent);
        }
    }


    /**
     * Coupon list dialog; it fetches the coupons each time it is created, and its confirm and
     * close buttons both dismiss it.
     */
    public class GoodsCouponsDialog extends TaoBaoDialog<GoodsCouponsDialog> {
        public GoodsCouponsDialog(Context context, View animateView) {
            super(context, animateView, R.style.alex_dialog_base_light_style);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_goods_coupons;
        }

        @Override
        public void onCreateData() {
            setScaleWidth(1f);
            setOnCilckListener(R.id.iv_close);
            TextView putTrue = (TextView) findView(R.id.tv_put_true);
            TextView tvTitle = (TextView) findView(R.id.tv_title);
            NoScrollListView propertyLv = (NoScrollListView) findView(R.id.lv_coupons);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_put_true:
                            dismiss();
                            break;
                    }
                }
            };

            putTrue.setOnClickListener(clickListener);

            // Fills the list and title asynchronously after the dialog's views are found.
            initGoodsCouponsData(propertyLv, tvTitle);
        }

        @Override
        public void onClick(View v, int id) {
            if (R.id.iv_close == v.getId()) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(this, "SUBMIT");
                }
            }
        }
    }

    /**
     * Splits the response: entries of type "title" set the heading, and all others become list
     * rows.
     */
    private void initGoodsCouponsData(final NoScrollListView listView, final TextView title) {

        RestClients.getClient().getCouponsListData(goodsId).enqueue(new retrofit.Callback<CouponsListBean>() {
            @Override
            public void onResponse(Response<CouponsListBean> response) {
                if (response.body() != null && response.body().code == 0) {

                    List<CouponsListBean.DataBean> listdata = new ArrayList<>();
                    for (CouponsListBean.DataBean data : response.body().dataBean) {
                        if (data.type.equals("title")) {
                            title.setText(data.title.title);
                        } else {
                            listdata.add(data);
                        }
                    }

                    GoodsCouponsAdapter adapter = new GoodsCouponsAdapter(context, listdata);
                    // When the adapter asks for a refresh, the same request runs again into the
                    // same list and title views.
                    adapter.setOnRefreshCouponsInterface(new OnRefreshCouponsInterface() {
                        @Override
                        public void refreshCoupons() {
                            initGoodsCouponsData(listView, title);
                        }
                    });
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the detail on each resume, which needs mApiService from initData.
        getGoodsDate();
        // Autoplay resumes here and stops in onStop.
        convenientBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
        // The countdown stops while the screen is hidden; the detail refetch on resume starts it
        // again with a freshly computed time.
        if (mClock.isRun()) {
            mClock.stopRun();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
