/*
 * Shows one supplier's page: a header with name, description, logo, cover and follow state, an
 * optional video in a WebView, and a paged two-column grid of that supplier's goods. initView
 * reads the supplier id from the intent, starts the supplier request and wires the WebView,
 * refresh/load-more listeners and the grid adapter, and initData then asks for the first goods
 * page. getMill fills the header and stores the numeric supplyId that the follow button later
 * sends. The pageNum, hasNextPage and list fields are shared by the refresh listeners and
 * getGoodsList's callback. customView, set and cleared by the chrome client, decides whether the
 * back key leaves fullscreen video or leaves the screen.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SupplyAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.CollectionEntity;
import com.meldatix.dlapp.entity.MillEntivity;
import com.meldatix.dlapp.entity.SupplyListGoodsEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Call;
import retrofit.Response;

/**
 * 货源专区
 */

public class SupplyActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.supply_logo)
    ImageView supplyLogo;
    @BindView(R.id.supply_name)
    TextView supplyName;
    @BindView(R.id.supply_name_abstract)
    TextView supplyNameAbstract;
    @BindView(R.id.sipply_collect)
    ImageView sipplyCollect;
    @BindView(R.id.supply_collect)
    LinearLayout supplyCollect;
    @BindView(R.id.collection_count)
    TextView collectionCount;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.supply_webview)
    WebView supplyWebview;
    @BindView(R.id.video_fullscreen)
    FrameLayout videoFullscreen;
    @BindView(R.id.sourceparticl_ll)
    LinearLayout sourceparticlLl;
    @BindView(R.id.supply_ll)
    LinearLayout supplyLl;
    @BindView(R.id.supply_head_ll)
    LinearLayout supplyHeadLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Supplier id taken from the "millid" intent extra; it drives both the supplier lookup and the
     * supplierId filter of the goods query.
     */
    private String millid;
    private String shopname;
    private FrameLayout fullScreenView;//全屏时视频加载view
    /**
     * Non-null only while the WebView's fullscreen video view is attached to the video_fullscreen
     * frame.
     */
    private View customView;
    /**
     * Reassigned from RestClients at the start of every request method.
     */
    private ApiService restclient;
    private SupplyAdapter adapter;
    private GridLayoutManager linearLayoutManager;
    private MyWebChromeClient chromeClient;
    /**
     * Stays 0 until getMill succeeds, because only that response sets it.
     */
    private int supplyId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_supply;
    }


    /**
     * Backs the adapter directly: getGoodsList changes it in place and then notifies, and item
     * clicks read goods ids from it by position.
     */
    private ArrayList<SupplyListGoodsEntity.DataBean.GoodsListBean> list = new ArrayList<>();

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // Must be read before getMill, which sends it in the request.
        millid = getIntent().getStringExtra("millid");
        getMill();
        fullScreenView = (FrameLayout) findViewById(R.id.video_fullscreen);

        // JavaScript, DOM storage and wide viewport settings for the video page loaded later by
        // getMill.
        WebSettings webSettings = supplyWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        chromeClient = new MyWebChromeClient();
        supplyWebview.setWebChromeClient(chromeClient);
        supplyWebview.setWebViewClient(new MyWebViewClient());
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts from page 1, and getGoodsList clears the list when the
                // response reports page 1.
                pageNum = 1;
                getGoodsList();
                // Ends the refresh animation after a fixed delay, whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(2500);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // hasNextPage comes from the previous response; the page is bumped before the
                // request, and onFailure steps it back.
                if (hasNextPage) {
                    pageNum++;
                    getGoodsList();
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });
        mrecyclerview.setNestedScrollingEnabled(false);
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        // Two columns with every item taking one span, so goods lie two per row.
        GridLayoutManager schoolMa = new GridLayoutManager(context, 2);
        schoolMa.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mrecyclerview.setLayoutManager(schoolMa);
        // The adapter receives the name label's text as it is when initView runs, while getMill's
        // response is still pending.
        adapter = new SupplyAdapter(context, list, supplyName.getText().toString());
        mrecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new SupplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Pauses the video page before the goods detail screen opens; the goods id is
                // passed as a string extra.
                if (supplyWebview != null) {
                    supplyWebview.onPause();
                }
                startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", "" + list.get(position).id));

            }
        });


    }

    @Override
    public void initData() {
        // Loads page 1, since pageNum starts at 1.
        getGoodsList();
    }

    private int pageNum = 1;
    private boolean hasNextPage = true;

    /**
     * The follow button checks the stored access token first and sends users without one to
     * LoginActivity.
     */
    @OnClick({R.id.back, R.id.supply_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                AppManager.getInstance().killActivity(SupplyActivity.class);
                break;
            case R.id.supply_collect:
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    supplyCollect();
                }
                break;
        }
    }

    /**
     * Sends supplyId to the favourite endpoint; on code 0 the response's favoriteState picks the
     * red or plain icon, and favoriteCount updates the fan count label.
     */
    private void supplyCollect() {
        restclient = RestClients.getClient();
        retrofit.Call<CollectionEntity> call = restclient.supplyCollection(supplyId);
        call.enqueue(new retrofit.Callback<CollectionEntity>() {
            @Override
            public void onResponse(Response<CollectionEntity> response) {
                if (response.isSuccess()) {
                    CollectionEntity bean = response.body();
                    if (bean.code == 0) {//操作成功
                        if (bean.data.favoriteState) {
                            sipplyCollect.setImageResource(R.mipmap.img_source_cooect_red);
                        } else {
                            sipplyCollect.setImageResource(R.mipmap.img_source_collection);
                        }
                        collectionCount.setText("粉丝数量" + bean.data.favoriteCount);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Forces portrait unless landscape was requested, so fullscreen video keeps landscape across a
     * resume; it also restarts the WebView timers that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (supplyWebview != null) {
            supplyWebview.resumeTimers();
            supplyWebview.onResume();
        }
    }

    /**
     * WebView.pauseTimers pauses JavaScript timers for every WebView in the process, which is why
     * onResume resumes them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (supplyWebview != null)
            supplyWebview.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (supplyWebview != null) {
            supplyWebview.destroy();
        }
    }

    /**
     * Also bound to the back view; it finishes this activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Moves the HTML5 fullscreen video view out of the WebView into the video_fullscreen frame and
     * back, recording it in customView.
     */
    class MyWebChromeClient extends WebChromeClient {
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and WebView visibility change before the check below, so they change
            // even when the request is declined.
            SupplyActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            supplyWebview.setVisibility(View.INVISIBLE);
            // Only one fullscreen view is held at a time; a further request is answered at once
            // through its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullScreenView.addView(view);
            customView = view;
            customViewCallback = callback;
            fullScreenView.setVisibility(View.VISIBLE);
        }

        /**
         * Does nothing unless a fullscreen view is showing, so a repeated call, or one from
         * onKeyDown, is harmless.
         */
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }

            SupplyActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            fullScreenView.removeView(customView);
            customView = null;
            fullScreenView.setVisibility(View.GONE);
            // customView is cleared before the WebView is told, so the state already reads "not
            // fullscreen" when the callback runs.
            customViewCallback.onCustomViewHidden();

            supplyWebview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads supplier details by millid; with code 0 it fills the header, stores supplyId and sets
     * the follow state, and with any other code it shows the message that ApiResultEnum maps from
     * code and message.
     */
    private void getMill() {
        restclient = RestClients.getClient();
        retrofit.Call<MillEntivity> call = restclient.getMillId(millid);
        call.enqueue(new retrofit.Callback<MillEntivity>() {
            @Override
            public void onResponse(Response<MillEntivity> response) {
                if (response.isSuccess()) {
                    MillEntivity bean = response.body();
                    if (bean.code == 0) {//操作成功
                        supplyWebview.getSettings().setDomStorageEnabled(true);
                        // The description arrives as HTML and is rendered as styled text.
                        supplyNameAbstract.setText(Html.fromHtml(bean.data.content));
                        supplyId = bean.data.id;
                        // A non-empty videoUrl shows both the WebView and the fullscreen frame and
                        // loads the URL; an empty one hides both.
                        if (!StringUtils.isEmpty(bean.data.videoUrl)) {
                            supplyWebview.setVisibility(View.VISIBLE);
                            videoFullscreen.setVisibility(View.VISIBLE);
                            supplyWebview.loadUrl(bean.data.videoUrl);
                        } else {
                            supplyWebview.setVisibility(View.GONE);
                            videoFullscreen.setVisibility(View.GONE);
                        }
                        supplyName.setText(bean.data.name);
                        shopname = bean.data.name;
                        // The cover goes into a SimpleTarget instead of an ImageView, so it
                        // becomes the header layout's background.
                        SimpleTarget<Drawable> simp = new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                supplyHeadLl.setBackground(resource);
                            }
                        };
                        Glide.with(SupplyActivity.this).load(bean.data.coverUrl).into(simp);
                        // An empty logo URL is replaced with "" before it is passed to
                        // Util.ImageLocalLoad.
                        Util.ImageLocalLoad(context, supplyLogo, TextUtils.isEmpty(bean.data.logoUrl) ? "" : bean.data.logoUrl);
                        if (bean.data.favoriteState) {
                            sipplyCollect.setImageResource(R.mipmap.img_source_cooect_red);
                        } else {
                            sipplyCollect.setImageResource(R.mipmap.img_source_collection);
                        }
                        collectionCount.setText("粉丝数量" + bean.data.favoriteCount);
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(bean.code, bean.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * URLs starting with "intent" or "youku" are consumed here, and the WebView does not load
     * them; every other URL gets the default handling.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent")) {
                return true;
            } else if (url.startsWith("youku")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During fullscreen video the back key leaves fullscreen. Otherwise it also ends this
        // activity through AppManager, and super.onKeyDown still runs afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                chromeClient.onHideCustomView();
                return true;
            }
            AppManager.getInstance().killActivity(SupplyActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for one page of this supplier's goods, ten per page.
     */
    private void getGoodsList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplierId", millid);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        restclient = RestClients.getClient();
        restclient.getSupplyGoodsList(map).enqueue(new retrofit.Callback<SupplyListGoodsEntity>() {
            @Override
            public void onResponse(Response<SupplyListGoodsEntity> response) {
                // Only a successful HTTP response with code 0 changes the list.
                if (response.isSuccess() && response.body().code == 0) {
                    SupplyListGoodsEntity.DataBean data = response.body().data;
                    // The page number comes from the response, so a refresh replaces the list and
                    // later pages append to it.
                    if (data.pageNum == 1) list.clear();
                    list.addAll(data.goodsList);
                    // Example: pageNum 2, pageSize 10, total 25 gives 20 < 25, so more pages
                    // exist; page 3 gives 30 < 25, so load-more stops and shows a toast.
                    hasNextPage = data.pageNum * data.pageSize < data.total;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes the increment from load-more, so the next load-more asks for the same
                // page again; page 1 is never reduced.
                if (pageNum > 1) pageNum--;
            }
        });
    }
}
