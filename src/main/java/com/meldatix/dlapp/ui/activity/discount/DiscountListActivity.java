/*
 * Shows a two-column grid of discount activities, with the title and the request filters both
 * passed in by intent. Each onResume clears the grid and reloads page 1; pull-to-refresh reloads
 * page 1, and load-more asks for the next page while hasNextPage holds. discount() writes the
 * paging keys into the incoming filter map, appends each successful page to listBeans, which the
 * adapter holds, and on page 1 switches between the list and the empty-state text. Refresh and
 * load-more indicators are also closed on a 2500 ms timer, so they end even when no response
 * closes them.
 */
package com.meldatix.dlapp.ui.activity.discount;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.DiscountListEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.adapter.DiscountListAdapter;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * 优惠活动的列表
 */
public class DiscountListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.discount_list_ll)
    LinearLayout discountListLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    private ApiService restclient;
    /**
     * Page size sent with each request and compared with the page length to decide hasNextPage.
     */
    private int count = 10;
    private int cursor = 1;
    private boolean hasNextPage=true;

    private DiscountListAdapter adapter;
    private ArrayList<DiscountListEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * The empty map is replaced in initView by the "map" intent extra, so the request carries
     * those filters plus the paging keys written into the same map.
     */
    Map<String, Object> map = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_dicount_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        String title = getIntent().getStringExtra("title");
        map = (Map<String, Object>) getIntent().getSerializableExtra("map");
        commonHeadTitle.setText(title);
        // The adapter is given listBeans itself, so later clear and addAll calls change what it
        // shows and need only a notify.
        adapter = new DiscountListAdapter(context, listBeans);
        mrecyclerview.setAdapter(adapter);
        mrecyclerview.setNestedScrollingEnabled(false);
        // The decoration's span count of 2 matches the grid's column count set below.
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Every item takes one span, so each row holds two items.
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
                // Refresh restarts from page 1; the response's cursor == 1 branch then replaces
                // the list.
                cursor = 1;
                discount();
                // Closes the refresh header after 2500 ms whether or not the response has arrived.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    cursor++;
                    discount();
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                // This delayed close runs on both branches, so the indicator also ends when a
                // request gets no reply.
                refreshlayout.finishLoadMore(2500);
            }
        });
    }

    /**
     * Loading starts from onResume instead, which also covers the first time the screen opens.
     */
    @Override
    public void initData() {

    }

    /**
     * Each return to this screen clears the list at once and reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        listBeans.clear();
        adapter.notifyDataSetChanged();
        cursor = 1;
        discount();
    }

    /**
     * 优惠活动
     */
    private void discount() {
        // put overwrites the previous page's values, so the map never holds more than one pageNum
        // and one pageSize.
        map.put("pageNum", "" + cursor);
        map.put("pageSize", "" + count);
        restclient = RestClients.getClient();
        Call<DiscountListEntity> call = restclient.getDiscount(map);
        call.enqueue(new retrofit.Callback<DiscountListEntity>() {
            @Override
            public void onResponse(Response<DiscountListEntity> response) {
                if (response.isSuccess()) {
                    DiscountListEntity goodsBean = response.body();
                    if (goodsBean.code == 0) {
                        // Page 1 replaces the old content and alone decides between the empty text
                        // and the list.
                        if (cursor == 1) {
                            listBeans.clear();
                            if (goodsBean.data.list.size() == 0) {
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        listBeans.addAll(goodsBean.data.list);
                        adapter.notifyDataSetChanged();
                        // With count 10, a page of 7 items ends paging, while a full page of 10
                        // keeps it on.
                        if (goodsBean.data.list.size() < count) {
                            hasNextPage=false;
                        } else {
                            hasNextPage=true;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // On a non-zero code a dialog shows the message, while the list, cursor
                        // and hasNextPage keep their values.
                        showdialog(ApiResultEnum.valueOfCodeMessage(goodsBean.code, goodsBean.message));
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Steps the page back after a failed load-more so the next one asks for the same
                // page; page 1 stays at 1.
                if (cursor > 1) {
                    cursor--;
                }
            }
        });
    }
}
