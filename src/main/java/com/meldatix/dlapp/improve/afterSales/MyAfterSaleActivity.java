/*
 * Shows the user's after-sale records in a single-column list that pages through a REST endpoint.
 * onResume and pull-to-refresh reset pageNum to 1 and call getData. Load-more raises pageNum only
 * while hasNextPage is true. The getData callback clears listBeanAll on page 1, appends the
 * fetched page, switches between the list and the empty view, and sets hasNextPage from whether
 * the page came back short. Failures go through onLoadFailed, which rolls the page back and stops
 * both indicators. pageNum, hasNextPage and listBeanAll are the shared state, and listBeanAll is
 * the same list the adapter displays.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.MyAfterSaleAdapter;
import com.meldatix.dlapp.entity.MyAfterSaleEntity;
import com.meldatix.dlapp.entity.MyAfterSaleListItemEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.media.Util;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.widget.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class MyAfterSaleActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts at 1, and onLoadFailed never lowers it below 1.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;//每页item数量
    private MyAfterSaleAdapter afterSaleAdapter;

    /**
     * Holds every item loaded since the last page-1 load. The adapter is built on this same
     * instance, so it is only cleared and appended to, never reassigned.
     */
    private List<MyAfterSaleListItemEntity> listBeanAll = new ArrayList<>();
    /**
     * Holds the latest page only; its size compared with pageSize decides hasNextPage.
     */
    private List<MyAfterSaleListItemEntity> listBeenPage = new ArrayList<>();

    private boolean hasNextPage = true;//是否有下一页
    private GridLayoutManager linearLayoutManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_after_sale;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("我的售后");
        tvEmptyDes.setText("暂无售后退款记录");
        // The adapter gets listBeanAll itself, so later clear/addAll calls appear once
        // notifyDataSetChanged runs.
        afterSaleAdapter=new MyAfterSaleAdapter(mContext,listBeanAll);
        if (linearLayoutManager == null) {
            // A span count of 1 makes the grid act as a single-column vertical list.
            linearLayoutManager = new GridLayoutManager(mContext, 1);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        }
        if (null != listView) {
            listView.setLayoutManager(linearLayoutManager);
            listView.setHasFixedSize(true);
            // Removing the decoration at index 0 keeps dividers from stacking when one is already
            // attached; the add below runs only once the count is zero.
            if (listView.getItemDecorationCount() > 0) {
                listView.removeItemDecorationAt(0);
            }
            if (listView.getItemDecorationCount() == 0) {
                listView.addItemDecoration(new DividerGridItemDecoration(mContext,
                        Util.dipTopx(mContext, 5), R.drawable.divider));
            }
            listView.setAdapter(afterSaleAdapter);
        }
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the callback clear listBeanAll before appending.
                pageNum = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // hasNextPage comes from the last successful response. When it is false, no
                // request is sent, so the indicator has to be stopped here.
                if (hasNextPage) {
                    pageNum++;
                    getData();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume.
        pageNum = 1;
        getData();
    }

    private void getData() {
        RestClients.getClient().getAfterSaleList(pageNum, pageSize).enqueue(new Callback<MyAfterSaleEntity>() {
            @Override
            public void onResponse(Response<MyAfterSaleEntity> response) {
                // Success needs a non-null body with code 0. Anything else, including a null body,
                // goes to onLoadFailed.
                if (response.body() != null && response.body().getCode()==0) {
                    listBeenPage.clear();
                    // Only page 1 wipes the accumulated items, so later pages append to them.
                    if (pageNum == 1) {
                        listBeanAll.clear();
                    }
                    listBeenPage = response.body().getData().getList();
                    listBeanAll.addAll(listBeenPage);
                    // The empty view shows when nothing has accumulated, for example when page 1
                    // returns an empty list.
                    if (listBeanAll == null || listBeanAll.size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                    afterSaleAdapter.notifyDataSetChanged();
                    // With pageSize 10, a page of 7 items sets hasNextPage to false, so the next
                    // load-more only shows a toast. A full page of 10 keeps it true, so the next
                    // request may return an empty page.
                    if (listBeenPage.size() < pageSize) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                    // Both indicators are finished because this one handler serves refresh and
                    // load-more. Other results finish them in onLoadFailed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    onLoadFailed();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                showToast("加载失败");
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        // Undoes the increment made in onLoadMore so the next attempt requests the same page. For
        // example, a failed load of page 3 returns pageNum to 2.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields for this activity.
        ButterKnife.bind(this);
    }

}
