/*
 * Shows one supplier's store: a list header with cover, name, intro, fan count, favourite button
 * and an optional video page in a WebView, above a two-column grid of its goods. The presenter
 * created in newInstance loads the goods list and the header data. The header arrives through
 * handleMainTopData, which also stores the supplier id that the favourite button later sends. The
 * favourite request is made here directly through RestClients, not through the presenter. The
 * WebView is resumed, paused and destroyed from the fragment's lifecycle callbacks and paused
 * again before opening a goods detail.
 */
package com.meldatix.dlapp.improve.shop.goodsStore;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CollectionEntity;
import com.meldatix.dlapp.entity.MillEntivity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.secondList.SecondListAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 店铺首页Fragment
 */
public class GoodsStoreFragment extends BaseRecyclerFragment<GoodsStoreContract.IPresenter, ShopGoods> implements GoodsStoreContract.IView {

    /**
     * Static, so each newInstance call replaces the one presenter shared by every instance of this
     * class; the fragment's own calls go through mPresenter instead.
     */
    public static GoodsStorePresenter presenter;//控制器
    /**
     * Supplier id from the last successful header response; it stays 0 until then, and that 0 is
     * what the favourite button would send before the header has loaded.
     */
    private int supplyId;
    private ImageView imgBack;
    private ImageView imgMill;
    private TextView tvName;
    private TextView tvIntroduce;
    private TextView tvFansCount;
    private ImageView imgCollection;
    private WebView webView;
    private LinearLayout llTitle;

    /**
     * Lets setUserVisibleHint fetch the header only the first time the fragment becomes visible;
     * initWidget fetches it independently, so both paths can run.
     */
    private boolean isFirstRequest = true;//只加载一次

    /**
     * Building the presenter also starts the first goods request (page 1), since its constructor
     * calls setMapData, so the list load begins before this fragment has a view.
     */
    public static GoodsStoreFragment newInstance(String id) {
        GoodsStoreFragment fragment = new GoodsStoreFragment();
        presenter = new GoodsStorePresenter(fragment, id);
        return fragment;
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        refreshData();
    }

    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getMainTopData();
        }
    }

    /**
     * 只在fragment可见的时加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstRequest) {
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
    protected void initWidget(View rootView) {
        super.initWidget(rootView);

        // The store info is a list header, not part of the fragment layout, so every following
        // view is looked up in headerView and scrolls along with the goods.
        View headerView = mInflater.inflate(R.layout.activity_goods_store_head, null);
        mAdapter.setHeaderView(headerView);

        llTitle = headerView.findViewById(R.id.ll_title);
        imgBack = headerView.findViewById(R.id.img_back);
        imgMill = headerView.findViewById(R.id.img_mill);
        tvName = headerView.findViewById(R.id.tv_name);
        tvIntroduce = headerView.findViewById(R.id.tv_introduce);
        tvFansCount = headerView.findViewById(R.id.tv_fans_count);
        imgCollection = headerView.findViewById(R.id.img_collection);
        webView = headerView.findViewById(R.id.web_view);

        // Closes the host through AppManager, which knows it because GoodsStoreActivity registers
        // itself there.
        imgBack.setOnClickListener(v -> {
            AppManager.getInstance().killActivity(GoodsStoreActivity.class);
        });

        // Without a saved access token the user is sent to login first; otherwise the favourite
        // request is sent for supplyId.
        imgCollection.setOnClickListener(v -> {
            if (!SharedPreferenceUtil.hasAccessToken()) {
                startActivity(LoginActivity.class);
            } else {
                supplyCollect(supplyId);
            }
        });
        // WebView settings are applied here, before handleMainTopData can call loadUrl.
        initWeb();
        refreshData();//数据刷新
    }

    /**
     * 收藏供应商
     *
     * @param supplyId
     */
    private void supplyCollect(final int supplyId) {
        // On a successful response with code 0 the icon and fan count take the server's values
        // (collection_2 when favoriteState is true); other codes change nothing and failures are
        // only logged.
        Call<CollectionEntity> call = RestClients.getClient().supplyCollection(supplyId);
        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Response<CollectionEntity> response) {
                if (response.isSuccess()) {
                    CollectionEntity collectionEntity = response.body();
                    Log.d("===", collectionEntity.message);
                    if (collectionEntity.code == 0) {
                        if (collectionEntity.data.favoriteState) {
                            imgCollection.setImageResource(R.mipmap.img_store_collection_2);
                        } else {
                            imgCollection.setImageResource(R.mipmap.img_store_collection_1);
                        }
                        tvFansCount.setText("粉丝" + collectionEntity.data.favoriteCount);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("===", t.getMessage());
            }
        });
    }

    /**
     * 初始化web视频
     */
    private void initWeb() {
        // Turns on JavaScript, storage and plugins for the intro video page while keeping every
        // kind of file-URL access off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许js代码
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //支持插件
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //不允许访问本地文件
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //开启DOM storage API 功能
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers is process-wide and undoes the pauseTimers from onPause; onResume
            // restarts this page after onItemClick paused it.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers and layout for every WebView in the process,
            // not just this one; the page itself is paused only in onItemClick.
            webView.pauseTimers();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView together with the fragment; nothing here uses it afterwards.
            webView.destroy();
        }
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
    protected void onItemClick(ShopGoods equipment, int position) {
        // Pauses the video page before leaving for the detail screen; onResume restarts it on
        // return.
        if (webView != null) {
            webView.onPause();
        }
        // The goods id is sent as a string, e.g. id 42 becomes the extra goodsid="42".
        startActivity(new Intent(mContext, GoodsDetailNewActivity.class).putExtra("goodsid", "" + equipment.getId()));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Besides building the manager this has side effects: pull-to-refresh is switched off,
        // nested scrolling is disabled and dp_3 spacing is added for the two-column grid.
        mRefreshLayout.setEnabled(false);
        //布局管理器
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,mContext.getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        return mLayoutManager;
    }


    //处理店铺头部数据
    @Override
    public void handleMainTopData(MillEntivity result) {
        // Only code 0 fills the header; any other code shows a toast with the message
        // ApiResultEnum derives from that code and result.message.
        if (result.code == 0) {
            webView.getSettings().setDomStorageEnabled(true);
            // Kept for the favourite button, which sends this id.
            supplyId = result.data.id;
            // The intro gets a red label and the whole string goes through Html.fromHtml, so any
            // markup inside content is rendered too.
            tvIntroduce.setText(Html.fromHtml("<font color='#D4000C'>简介:&nbsp</font>" + result.data.content));
            // The WebView appears only when videoUrl passes StringUtils.isUrl; otherwise it is
            // removed from the layout with GONE.
            if (StringUtils.isUrl(result.data.videoUrl)) {//视频展示
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(result.data.videoUrl);
            } else {
                webView.setVisibility(View.GONE);
            }
            tvName.setText(result.data.name);

            // The cover is loaded twice: as the title bar background through this target, and into
            // imgMill below, where an empty coverUrl is passed as an empty string.
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                    llTitle.setBackground(resource);
                }
            };

            Glide.with(mContext)
                    .load(result.data.coverUrl)
                    .into(target);

            ImageLoaderUtils.loadGoodsImage(Glide.with(mContext), imgMill, TextUtils.isEmpty(result.data.coverUrl) ? "" : result.data.coverUrl);

            if (result.data.favoriteState) {
                imgCollection.setImageResource(R.mipmap.img_store_collection_2);
            } else {
                imgCollection.setImageResource(R.mipmap.img_store_collection_1);
            }
            // For example favoriteCount 12 shows as 粉丝12.
            tvFansCount.setText("粉丝" + result.data.favoriteCount);

        } else {
            showToast(ApiResultEnum.valueOfCodeMessage(result.code, result.message));
        }
    }
}
