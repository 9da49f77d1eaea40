/*
 * Shows a paged list of fan entries, with the title and account type taken from Intent extras.
 * onCreate binds the views, reads the extras in initView, wires the refresh and load-more
 * listeners and the adapter in initRefresh, then fetches page 1. Pull-to-refresh resets pageNum to
 * 1, and load-more increments it while hasNextPage holds. Each successful response appends its
 * page to listBeenAll, or replaces the list when it is page 1, then toggles the empty view and
 * recomputes hasNextPage. A failed request rolls pageNum back.
 */
package com.meldatix.dlapp.improve.shopmanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.ShopManagerFansListAdapter;
import com.meldatix.dlapp.entity.ShopManagerFansListBean;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.PageResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class ShopManagerFansActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_di_yong)
    TextView tvDiYong;
    @BindView(R.id.rv_data)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_xiao_fei)
    TextView tvXiaoFei;
    private String title;
    private boolean isShowDiYong;
    private ShopManagerFansListAdapter adapter;
    /**
     * 1-based page index sent to the server; the response handler clears the accumulated list when
     * it is 1.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and also used to decide whether a returned page was the last one.
     */
    private int pageSize = 10;
    private boolean hasNextPage = true;
    /**
     * Every loaded page in order; the adapter is reset with this list after each response.
     */
    private List<ShopManagerFansListBean> listBeenAll = new ArrayList<>();
    /**
     * Holds only the most recent page, so its size tells whether that page was full.
     */
    private List<ShopManagerFansListBean> listBeenPage = new ArrayList<>();
    private int accountType ;
    @Override
    protected int getContentView() {
        return R.layout.activity_shop_manager_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView must run first: it sets isShowDiYong, which initRefresh hands to the adapter,
        // and accountType, which getData sends.
        initView();
        initRefresh();
        getData();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // hasNextPage reflects the last successful response; it starts true so the first
                // load-more is attempted.
                if (hasNextPage) {
                    pageNum++;
                    getData();
                } else {
                    showToast("暂无更多");
                    // Both are finished so that neither spinner keeps running when no request is
                    // made.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new ShopManagerFansListAdapter(mContext);
        mRecycleView.setAdapter(adapter);
        adapter.setShowDiYong(isShowDiYong);
        adapter.resetItem(listBeenAll);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    private void getData() {
        // The leading 0 is passed unchanged on every call; accountType, pageNum and pageSize come
        // from the fields above.
        getApiService().getFansConfiListData(0,accountType,pageNum, pageSize).enqueue(new Callback<ApiResult<PageResult<ShopManagerFansListBean>>>() {
            @Override
            public void onResponse(Response<ApiResult<PageResult<ShopManagerFansListBean>>> response) {
                // Only code 0 updates the list.
                if (response.body() != null && response.body().getCode() == 0) {
                    if(pageNum == 1){
                        listBeenAll.clear();
                    }
                    // Cleared on every response so that its size counts this page alone, even when
                    // the server returns no list.
                    listBeenPage.clear();
                    if (response.body().getData().getList()!=null&&response.body().getData().getList().size()!=0) {
                        listBeenPage.addAll(response.body().getData().getList());
                        listBeenAll.addAll(listBeenPage);
                    }
                    adapter.resetItem(listBeenAll);
                    adapter.notifyDataSetChanged();
                    //init empty
                    if (listBeenAll == null || listBeenAll.size() == 0) {
                        tvEmptyDes.setText("暂无伙伴信息");
                        rlEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        adapter.resetItem(listBeenAll);
                        adapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                    //load & refresh
                    if (listBeenPage.size() < pageSize) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                }
                // Reached for every response, including a null body or a non-zero code, so the
                // spinners always stop.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes the increment from load-more so a retry asks for the same page; a failed
                // page 3 goes back to 2, and the next load-more requests 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast("加载失败");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void initView() {

        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent.
        accountType = getIntent().getIntExtra("accountType",0);
        commonHeadTitle.setText(title);
        // The title "商家" hides tvDiYong and clears isShowDiYong; any other title shows it.
        if(title.equals("商家")){
            tvDiYong.setVisibility(View.GONE);
            isShowDiYong = false;
        }else{
            tvDiYong.setVisibility(View.VISIBLE);
            isShowDiYong = true;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The header's back icon just closes this screen.
        finish();
    }
}
