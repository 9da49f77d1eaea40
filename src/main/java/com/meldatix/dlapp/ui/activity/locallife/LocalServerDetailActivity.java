/*
 * Shows one local-life deal: initView reads the deal id, sold count and distance from the intent,
 * and initData fetches the deal detail, which initUI renders into banner, prices, shop info, set
 * meals, purchase rules and recommendations. The quantity buttons change count and recompute the
 * total price and cloud-coin offset, keeping listgoods in step as the goods query for ordering.
 * The buy button requires an access token, then provisionalOrder requests a billing order with
 * that query and opens the payment dialog. Tapping a recommendation swaps lifeId and sell and
 * calls initData again, which redraws the page while keeping the current count.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.adapter.LocalServerDetailMealAdapter;
import com.meldatix.dlapp.adapter.LocalServerDetailRecommendAadpter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.LocalServerDetailBean;
import com.meldatix.dlapp.entity.LocalServerPurchaseNoteBean;
import com.meldatix.dlapp.entity.ScanCodeTmpEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;

/**
 * 本地生活商家详情
 */

public class LocalServerDetailActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {
    @BindView(R.id.scrollView)
    SmartRefreshLayout scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_buy_notice)
    TextView tvBuyNotice;
    @BindView(R.id.convenientBanner)
    Banner convenientBanner;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.listView_recommend)
    NoScrollListView listViewRecommend;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.image_button_tel)
    TextView imageButtonTel;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.convenientBanner_img)
    Banner convenientBannerImg;
    @BindView(R.id.local_detial_add)
    TextView localDetialAdd;
    @BindView(R.id.local_detial_reduce)
    TextView localDetialReduce;
    @BindView(R.id.local_detial_count)
    TextView localDetialCount;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @BindView(R.id.ll_meal)
    LinearLayout llMeal;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.local_detial_ll)
    FrameLayout localDetialLl;
    @BindView(R.id.local_server_ll)
    LinearLayout localServerLl;
    private ApiService restclient;
    /**
     * Empty until the detail loads; the call button checks for null or blank before dialing.
     */
    private String phoneno = "";
    private String lifeId;
    private String sell;
    /**
     * Goods query of the form "null&goods=<lifeId>-<count>"; the leading "null&" is stripped in
     * provisionalOrder.
     */
    private String listgoods = "null";
    /**
     * Quantity, kept at 1 or more by the reduce button and not reset when another recommendation
     * is opened.
     */
    private int count = 1;
    private double totleMoney;
    /**
     * Cloud-coin offset for the whole quantity, subtracted from the order total before it reaches
     * the pay dialog.
     */
    private double cloudOffset;
    /**
     * Null until the first successful detail load; the add and reduce buttons do nothing while it
     * is null.
     */
    private LocalServerDetailBean.DataBean ret_data;
    private String distance;
    private ArrayList image;
    @Override
    public int getLayoutId() {
        return R.layout.activity_local_server_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        lifeId = intent.getStringExtra("life_id");
        sell=intent.getStringExtra("sell");
        distance=intent.getStringExtra("distance");
        // Example: life_id "12" with count 1 gives "null&goods=12-1".
        listgoods = listgoods + "&goods=" + lifeId + "-" + count;
        initListener();
    }

    private void initListener() {
        imageButtonTel.setOnClickListener(this);
        back.setOnClickListener(this);
        tvCount.setOnClickListener(this);
        localDetialAdd.setOnClickListener(this);
        localDetialReduce.setOnClickListener(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.image_button_tel:
                if (phoneno==null||"".equals(phoneno.trim())){
                    Toast.makeText(getApplicationContext(), "暂时没用电话号码", Toast.LENGTH_SHORT).show();
                }else {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneno);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.local_detial_add:
                // updateMoeny reads ret_data, so the quantity cannot change before the detail has
                // loaded.
                if (ret_data == null) {
                    break;
                }
                count++;
                updateMoeny();
                break;
            case R.id.local_detial_reduce:
                // The quantity never drops below 1.
                if (count > 1 && ret_data != null) {
                    count--;
                    updateMoeny();
                }
                break;
            case R.id.tv_count:
                // Without an access token the login screen opens and no order is requested.
                if (!SharedPreferenceUtil.hasAccessToken()){
                    startActivity(LoginActivity.class);
                    return;
                }
                provisionalOrder();
                break;
        }
    }

    private void updateMoeny() {
        // listgoods is rebuilt from scratch so only the current lifeId and count appear in the
        // query.
        listgoods = "null";
        // Example: teamBuyPrice 10.5, cloudOffset 2 and count 3 give totleMoney 31.5 and
        // cloudOffset 6, shown as the two formatted amounts joined by "-".
        totleMoney=DoubleUtils.mul(ret_data.teamBuyPrice, count);
        cloudOffset=DoubleUtils.mul(ret_data.cloudOffset,count);
        //如果云币为零,把云币隐藏掉
        if (cloudOffset==0){
            tvTotleMoney.setText("￥" + StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.teamBuyPrice, count)));
        }else {
            tvTotleMoney.setText("￥" + StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.teamBuyPrice, count))+"-"+StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.cloudOffset, count)));
        }
        localDetialCount.setText("" + count);
        listgoods = listgoods + "&goods=" + lifeId + "-" + count;
    }

    private void provisionalOrder() {
        restclient = RestClients.getClient();
        // With lifeId "12" and count 2, listgoods "null&goods=12-2" becomes the query
        // "?goods=12-2" appended to Url.LOCALORDER; the second argument "2" is passed as it
        // stands.
        Call<ScanCodeTmpEntity> call = restclient.getOrderBilling(Url.LOCALORDER + "?" + listgoods.replace("null&", ""), "2");
        call.enqueue(new retrofit.Callback<ScanCodeTmpEntity>() {
            @Override
            public void onResponse(Response<ScanCodeTmpEntity> response) {
                // Unsuccessful HTTP responses, like onFailure, leave the screen unchanged.
                if (response.isSuccess()) {
                    ScanCodeTmpEntity goodsBean = response.body();
                    if (goodsBean.code==0){
                        // The dialog gets the server's totalAmount minus this screen's cloudOffset
                        // as the amount to pay, the offset itself and the order id as a string;
                        // the other literal arguments are passed as they stand.
                        OrderPayDialog dialog = new OrderPayDialog(context, 4, LocalServerDetailActivity.this, DoubleUtils.sub(goodsBean.data.totalAmount,cloudOffset), cloudOffset, 0, "" + goodsBean.data.orderId, 0, false, 0);
                        dialog.show();
                    }else {
                        showToast(ApiResultEnum.valueOfCodeMessage(goodsBean.code, goodsBean.message));
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    @Override
    public void initData() {
        restclient = RestClients.getClient();
        // lifeId comes from the intent, or from a tapped recommendation when this runs again.
        Call<LocalServerDetailBean> call = restclient.getLocalShopDetail(lifeId);
        call.enqueue(new retrofit.Callback<LocalServerDetailBean>() {
            @Override
            public void onResponse(Response<LocalServerDetailBean> response) {
                if (response.isSuccess()) {
                    LocalServerDetailBean localShops = response.body();
                    // A code of 0 means success; any other code shows the mapped message as a
                    // toast and nothing is rendered.
                    if (localShops.code==0){
                        initUI(localShops);
                    }else {
                        showToast(ApiResultEnum.valueOfCodeMessage(localShops.code, localShops.message));
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void initUI(LocalServerDetailBean localServerDetailBean) {
        // The banner list is recreated on each render, holding only the deal's cover image.
        image = new ArrayList();
        ret_data = localServerDetailBean.data;
        //轮播图
        image.add(ret_data.cover);
        getShuffingImage();
        //本地生活详情
        tvName.setText(ret_data.name);
        tvSell.setText("已售" + sell);
        //本地生活价格 有的需要云币抵值
        cloudOffset=DoubleUtils.mul(ret_data.cloudOffset, count);
        // The unit price shows the offset after a "-" only when the deal has one; the total
        // repeats this for the whole quantity.
        if (ret_data.cloudOffset==0) {
            tvPrice.setText("￥" + StringUtils.toDecimalString2(ret_data.teamBuyPrice));
            tvTotleMoney.setText("￥" + StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.teamBuyPrice, count)));
        }else{
        tvPrice.setText("￥" + StringUtils.toDecimalString2(ret_data.teamBuyPrice) + "-" +StringUtils.toDecimalString2(ret_data.cloudOffset));
        tvTotleMoney.setText("￥" + StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.teamBuyPrice, count)) + "-" + StringUtils.toDecimalString2(DoubleUtils.mul(ret_data.cloudOffset, count)));

        }
        tvName1.setText(ret_data.localShop.shopName);
        tvAddress.setText(ret_data.localShop.detailAddress);
        // With no distance from the intent the distance view is hidden.
        if (distance!=null&&distance.length()!=0&&!distance.equals("")){
            tvDistance.setText(distance);
        }else {
            tvDistance.setVisibility(View.GONE);
        }

        // Setting phoneno here is what lets the call button open the dialer.
        phoneno = ret_data.localShop.mobile;
        imageButtonTel.setText("" + phoneno);


        //套餐
        listView.setFocusable(false);
        // The set-meal section is hidden when the list is null or empty.
        if (ret_data.setMealList == null || ret_data.setMealList.size() == 0) {
            llMeal.setVisibility(View.GONE);
        } else {
            llMeal.setVisibility(View.VISIBLE);
            listView.setAdapter(new LocalServerDetailMealAdapter(context, ret_data.setMealList));
        }
        tvNote.setText("备注：" + ret_data.localShop.profile);
        //本地生活购买须知
        String time = "<font color=\"#D4000C\">有效期</font><br />　　" + ret_data.onlineTime + " 至 " + ret_data.offlineTime;
        String time1 = "<font color=\"#D4000C\">使用时间</font><br />　　" + ret_data.consumeStartTime + ":00至" + ret_data.consumeEndTime + ":00";
        String guize = "<font color=\"#D4000C\">使用规则</font>";
        String purchaseNote = ret_data.purchaseNote;
        StringBuilder stringBuilder = new StringBuilder(guize);
        // purchaseNote holds a JSON array of notes parsed with Gson; a null or empty result hides
        // the rules section, though the validity and usage lines are still set on tvBuyNotice.
        ArrayList<LocalServerPurchaseNoteBean> localServerPurchaseNoteBeans = new Gson().fromJson(purchaseNote, new TypeToken<ArrayList<LocalServerPurchaseNoteBean>>() {
        }.getType());
        if (localServerPurchaseNoteBeans==null||localServerPurchaseNoteBeans.size()==0){
            localServerLl.setVisibility(View.GONE);
        }else{
            localServerLl.setVisibility(View.VISIBLE);
            for (LocalServerPurchaseNoteBean localServerPurchaseNoteBean : localServerPurchaseNoteBeans) {
                // Each rule is its title followed by its content with every "#{val}" replaced by
                // the note's val, e.g. content "within #{val} days" and val "7" give "within 7
                // days".
                stringBuilder.append("<br />　　" + localServerPurchaseNoteBean.title + "　　 " + localServerPurchaseNoteBean.content.replace("#{val}", localServerPurchaseNoteBean.val));
            }
        }

        tvBuyNotice.setText(Html.fromHtml(time + "<br />" + time1 + "<br />" + stringBuilder));
        //猜你喜欢
        if (ret_data.otherLifes != null && ret_data.otherLifes.size() != 0) {
            tvRecommend.setVisibility(View.VISIBLE);
            listViewRecommend.setVisibility(View.VISIBLE);
            listViewRecommend.setFocusable(false);
            listViewRecommend.setAdapter(new LocalServerDetailRecommendAadpter(context, ret_data.otherLifes, ret_data.name));
            listViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Reloading reuses this screen: lifeId, listgoods and sell switch to the
                    // tapped deal, then initData fetches it and initUI redraws every section.
                    lifeId = ret_data.otherLifes.get(position).lifeId + "";
                    listgoods = "null" + "&goods=" + lifeId + "-" + count;
                    sell = ret_data.otherLifes.get(position).saleCount + "";
                    initData();
                }

            });
        } else {
            tvRecommend.setVisibility(View.GONE);
            listViewRecommend.setVisibility(View.GONE);
        }

    }

    /*轮播图*/
    private void getShuffingImage() {
        // Starts the top banner on the image list built in initUI, turning pages every 3000 ms.
        convenientBanner.setImageLoader(new GlideImageLoader());
        convenientBanner.setImages(image);
        convenientBanner.isAutoPlay(true);
        convenientBanner.setDelayTime(3000);
        convenientBanner.start();
    }
   /*轮播图*/
    void showImg() {
        convenientBannerImg.setBannerStyle(4);
        convenientBannerImg.setImageLoader(new GlideImageLoader());
        convenientBannerImg.setImages(image);
        convenientBannerImg.setBannerAnimation(Transformer.DepthPage);
        convenientBannerImg.isAutoPlay(true);
        convenientBannerImg.setDelayTime(1500);
        convenientBannerImg.setIndicatorGravity(6);
    }

    @Override
    public void OnBannerClick(int position) {

    }
    /*开启轮播图自动翻页*/
    @Override
    protected void onStart() {
        super.onStart();
        convenientBanner.startAutoPlay();
    }
    /*取消轮播图自动放页*/
    @Override
    protected void onStop() {
        super.onStop();
        // 停止自动翻页
        convenientBanner.stopAutoPlay();
    }

}
