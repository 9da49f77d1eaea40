/*
 * Loads a paged list of collected supply items from the server and shows it in a RecyclerView
 * inside a pull-to-refresh layout. Each onResume restarts at page 1, builds a fresh adapter over
 * the shared allshoplist and wires the refresh and load-more listeners. onResume and both
 * listeners move the shared cursor and then call getShopList. Each request remembers the page it
 * asked for, so a response that arrives after cursor has moved is dropped. A failed or rejected
 * later page steps cursor back, so the next load-more asks for that page again.
 */
package com.meldatix.dlapp.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.CollectionSupplyEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.adapter.CollectionsSupplyAdapter;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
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

public class CollectionSupplyFragment extends BaseFragment {
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collection_shop_tv)
    LinearLayout collectionShopTv;
    @BindView(R.id.collection_title)
    TextView collectionTitle;
    @BindView(R.id.collection_admin)
    TextView collectionAdmin;
    @BindView(R.id.img_allchex)
    ImageView imgAllchex;
    @BindView(R.id.collection_allchex)
    LinearLayout collectionAllchex;
    @BindView(R.id.collection_detial)
    TextView collectionDetial;
    @BindView(R.id.collection_bottom)
    LinearLayout collectionBottom;


    private CollectionsSupplyAdapter adapter;
    private ApiService restclient;
    /**
     * One-based page number, set before each getShopList call, which reads it as the page to
     * request.
     */
    private int cursor = 1;//当前页
    private int count = 10;//每页数量
    /**
     * Set from the size of the last successful page; while it is false, a load-more sends no
     * request.
     */
    private boolean hasNextPage = true;//是否有下一页

    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages are
     * appended to it.
     */
    private List<CollectionSupplyEntity.DataBean.ListBean> allshoplist = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_collection;
    }


    @Override
    protected void initView() {
        collectionAdmin.setVisibility(View.GONE);
        collectionTitle.setVisibility(View.VISIBLE);
        collectionBottom.setVisibility(View.GONE);
        // Spacing for a two-column grid, matching the span count of the layout manager set in
        // initSupplyData.
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means that returning to this screen reloads from page 1, replacing what
        // was shown.
        cursor = 1;
        initSupplyData();
    }

    private void initSupplyData() {
        // The request is asynchronous, so the adapter created below exists before any response can
        // call notifyDataSetChanged on it.
        getShopList();
        adapter = new CollectionsSupplyAdapter(context, allshoplist);
        mrecyclerview.setNestedScrollingEnabled(false);//禁用嵌套滑动
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Every item spans both of the two columns, so the grid shows one item per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mrecyclerview.setAdapter(adapter);
        mrecyclerview.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cursor = 1;
                getShopList();
                // Closes the header after 2500 ms if the response has not already closed it
                // through finishRefresh.
                refreshlayout.finishRefresh(2500);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With count 10, a first page of 7 items sets this to false, so the next pull
                // shows the message instead of requesting page 2.
                if (hasNextPage == true) {
                    cursor++;
                    getShopList();
                } else {
                    showError("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                // Runs in both branches, so the footer also closes after 2500 ms when no response
                // arrives.
                refreshlayout.finishLoadMore(2500);
            }
        });

    }

    private void getShopList() {
        Map<String, String> map = new HashMap<>();
        // The captured page lets the callbacks tell whether cursor moved while the call was in
        // flight.
        final int page = cursor;
        map.put("pageNum", cursor + "");
        map.put("pageSize", count + "");

        restclient = RestClients.getClient();
        Call<CollectionSupplyEntity> call = restclient.SupplyList(map);
        call.enqueue(new Callback<CollectionSupplyEntity>() {
            @Override
            public void onResponse(Response<CollectionSupplyEntity> response) {
                // Example: a load-more asks for page 3, then a refresh sets cursor to 1 before the
                // reply arrives; 3 != 1, so the stale page 3 is not appended to the page-1 list.
                if (page != cursor) {
                    return;
                }
                CollectionSupplyEntity advertiseEntity = response.body();
                // A response without a body changes nothing except giving the page number back;
                // page 1 is never decremented, so cursor stays at least 1.
                if (advertiseEntity == null) {
                    if (page > 1) {
                        cursor--;
                    }
                    return;
                }
                if (advertiseEntity.code == 0) {
                    // Chooses between the empty view and the list only on page 1, so a short later
                    // page never hides the list.
                    if (cursor == 1) {//第一页
                        allshoplist.clear();
                        if (advertiseEntity.data.list.size() == 0) {
                            collectionShopTv.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            collectionShopTv.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    allshoplist.addAll(advertiseEntity.data.list);
                    adapter.notifyDataSetChanged();
                    // 本页不足一页时没有下一页
                    if (advertiseEntity.data.list.size() < count) {
                        // A full page of exactly count items keeps this true, so when the server
                        // has nothing more, the next load-more fetches an empty page and that sets
                        // it to false.
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    // A non-zero code shows a dialog, leaves the list untouched and steps the
                    // page back so it can be requested again.
                    if (page > 1) {
                        cursor--;
                    }
                    showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.code, advertiseEntity.message));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("====", String.valueOf(t.getMessage()));
                // Steps back only when this request is still the current one, so a stale failure
                // does not undo a newer refresh.
                if (page == cursor && page > 1) {
                    cursor--;
                }
                showError("网络异常");
            }
        });

    }

}
