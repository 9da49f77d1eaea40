/*
 * Shows a single-column, paged list of goods for the room whose id is read from the cache, inside
 * a dialog that closes when its image is tapped. The list object handed to the constructor is kept
 * and shared with the adapter, so each fetch clears or appends to the caller's own list before
 * refreshing the view. Pull-to-refresh resets to page 1, and load-more asks for the next page only
 * while the last page came back full. getLiveGoods sends pageNum and pageSize asynchronously, then
 * either merges the page into the list or steps pageNum back so the same page is asked for again
 * next time.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.entity.LiveGoodsListEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.adapter.DialogLiveGoodsAdapter;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.meldatix.dlapp.widget.SimplexToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class LiveGoodsDialog extends Dialog implements View.OnClickListener {
    ImageView dialogLiveGoodsImg;
    RecyclerView mrecyclerview;
    SmartRefreshLayout refreshLayout;
    TextView dialogLiveGoodsTv;
    private Context context;
    private DialogLiveGoodsAdapter dialogLiveGoodsAdapter;
    /**
     * One-based page index of the last page requested; refresh sets it to 1 and load-more bumps it
     * before the request goes out.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server, and also the threshold for hasNextPage: a page shorter than
     * this ends paging.
     */
    private int pageSize = 10;
    /**
     * Starts true so the first load-more asks for page 2; it is updated only by a successful
     * response.
     */
    private boolean hasNextPage = true;
    private ApiService restclient;
    private ACache cache;
    private String roomId;

    private List<LiveGoodsListEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    private LiveGoodsListEntity liveGoodsListEntity;

    public LiveGoodsDialog(Context context, List<LiveGoodsListEntity.DataBean.ListBean> listBeans) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_goods);
        iniview();
    }

    private void iniview() {
        cache = ACache.get(context);
        // Read before the adapter is built, since the adapter and every list request both take
        // this room id.
        roomId = cache.getAsString("roomId");
        dialogLiveGoodsImg = findViewById(R.id.dialog_live_goods_img);
        mrecyclerview = findViewById(R.id.mrecyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        dialogLiveGoodsTv = findViewById(R.id.dialog_live_goods_tv);
        dialogLiveGoodsImg.setOnClickListener(this);
        dialogLiveGoodsAdapter = new DialogLiveGoodsAdapter(context, listBeans, roomId);
        mrecyclerview.setAdapter(dialogLiveGoodsAdapter);
        mrecyclerview.setNestedScrollingEnabled(false);
        // Span count 1 matches the one-column GridLayoutManager below, so the spacing decoration
        // applies to a single column.
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(1, context.getResources().getDimensionPixelSize(R.dimen.dp_0_1), true));
        // A one-column grid where each item takes one span behaves as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        //设置一个网格所占的比例
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mrecyclerview.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response handler clear the list and re-check the
                // empty view.
                pageNum = 1;
                getLiveGoods();
                // Closes the refresh header after 2500 ms whatever the request does; a successful
                // response closes it sooner.
                refreshlayout.finishRefresh(2500);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageSize 10, a last page of 10 items keeps hasNextPage true and moves
                // pageNum from 2 to 3; a last page of 7 sets it false, so the next pull only shows
                // the toast.
                if (hasNextPage) {
                    pageNum = pageNum + 1;
                    getLiveGoods();
                } else {
                    SimplexToast.show(context, "暂无更多");
                    refreshlayout.finishLoadMore();
                }

                refreshlayout.finishLoadMore(2500);
            }
        });

    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    //获取直播商品列表
    private void getLiveGoods() {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (!SharedPreferenceUtil.hasAccessToken()) {
            restclient = RestClients.getClient();
        } else {
            restclient = RestClients.getClient();
        }
        Call<LiveGoodsListEntity> call = restclient.getLiveGoods(roomId, map);
        call.enqueue(new Callback<LiveGoodsListEntity>() {
                         @Override
                         public void onResponse(Response<LiveGoodsListEntity> response) {
                             if (response.isSuccess()) {
                                 liveGoodsListEntity = response.body();
                                 // A non-zero code shows the mapped message and steps a load-more
                                 // page back. The list, the page flag and the indicators stay
                                 // unchanged.
                                 if (liveGoodsListEntity.code != 0) {
                                     SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(liveGoodsListEntity.code, liveGoodsListEntity.message));
                                     if (pageNum > 1) {
                                         pageNum = pageNum - 1;
                                     }
                                 } else {
                                     // Only the first page replaces the list and decides between
                                     // the empty message and the list; later pages just append.
                                     if (pageNum == 1) {
                                         listBeans.clear();
                                         if (liveGoodsListEntity.data.list.size() == 0) {
                                             dialogLiveGoodsTv.setVisibility(View.VISIBLE);
                                             refreshLayout.setVisibility(View.GONE);
                                         } else {
                                             dialogLiveGoodsTv.setVisibility(View.GONE);
                                             refreshLayout.setVisibility(View.VISIBLE);
                                         }
                                     }
                                     listBeans.addAll(liveGoodsListEntity.data.list);
                                     dialogLiveGoodsAdapter.notifyDataSetChanged();
                                     // A short page ends paging; for example 4 items with pageSize
                                     // 10 sets hasNextPage to false.
                                     if (liveGoodsListEntity.data.list.size() < pageSize) {
                                         hasNextPage = false;
                                     } else {
                                         hasNextPage = true;
                                     }
                                     refreshLayout.finishRefresh();
                                     refreshLayout.finishLoadMore();

                                 }
                             } else if (pageNum > 1) {
                                 pageNum = pageNum - 1;
                             }
                         }

                         @Override
                         public void onFailure(Throwable t) {
                             // Network failures roll back the same way, so a failed page 3 request
                             // leaves pageNum at 2.
                             if (pageNum > 1) {
                                 pageNum = pageNum - 1;
                             }
                         }
                     }
        );
    }
}
