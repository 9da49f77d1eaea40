/*
 * Shows one category's goods as a paged two-column grid, with four sort tabs above it. The
 * category id from the arguments and the sort keys set by tab clicks share one query map, which
 * getData sends along with pageNum and pageSize. Each reply either replaces or extends the
 * accumulated list. Pull-to-refresh and every tab click restart at page 1, while load-more moves
 * to the next page only while hasNextPage holds. Replies to superseded requests are dropped, and a
 * failed load-more rolls the page number back so it can be retried.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.HomeGoodsListBean;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.widget.GridMainItemDecoration;
import com.quavelor.library.utils.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

//分类列表 的 fragment
public class ClassificationListFragment extends BaseLazyFragment {
    /**
     * Views bound by ButterKnife in onCreateView; they are usable only between bind and unbind.
     */
    @BindView(R.id.rv_data)
    RecyclerView mRecycleView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_has_new)
    LinearLayout llHasNew;
    @BindView(R.id.tv_has_new)
    TextView tvHasNew;
    /**
     * One-based page to request; page 1 replaces the list, and higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * Sent as the request's page size and compared with each reply's item count to decide
     * hasNextPage.
     */
    private int pageSize = 20;
    /**
     * Incremented for every request, so only the response to the latest one is applied.
     */
    private int requestSeq;
    /**
     * When false, load-more shows a toast instead of sending a request, until a reply with a full
     * page sets it again.
     */
    private boolean hasNextPage = true;
    /**
     * Category id from the arguments, defaulting to 1 when the key is absent.
     */
    private int id;
    /**
     * Every page loaded so far, handed to the adapter, while listBeenPage holds only the latest
     * reply's items.
     */
    private List<HomeGoodsListBean> listBeenAll = new ArrayList<>();
    private List<HomeGoodsListBean> listBeenPage = new ArrayList<>();
    private ClassificationListAdapter adapter;
    /**
     * Query parameters shared by every request: cateId from initBundle, plus orderByType and
     * orderByMode once any tab is clicked.
     */
    private Map<String, Object> map = new HashMap<>();
    private int orderByType = 0;//排序  0 综合  1销量 2价格 3最新
    /**
     * Stays true for every tab but price, where each click flips it.
     */
    private boolean orderByMode = true;

    /**
     * Stores the category id under "id", the key initBundle reads back.
     */
    public static ClassificationListFragment newInstance(int id) {
        ClassificationListFragment fragment = new ClassificationListFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        // Puts the category into the shared map so every later request filters by it.
        id = bundle.getInt("id", 1);
        map.put("cateId", id);
        super.initBundle(bundle);
    }

    /**
     * Sends the current page with the shared map and applies the reply through the callback below.
     */
    private void getData() {
        // The page and sequence number are captured when the request is sent, so a response that
        // a newer request has superseded is ignored.
        final int page = pageNum;
        final int seq = ++requestSeq;
        getApiService().getClassificationListData(pageNum, pageSize, map).enqueue(new Callback<ApiResult<PageResult<HomeGoodsListBean>>>() {
            @Override
            public void onResponse(Response<ApiResult<PageResult<HomeGoodsListBean>>> response) {
                // Drops replies that a newer request has superseded, and replies arriving after
                // ButterKnife has cleared the bound views on unbind.
                if (seq != requestSeq || refreshLayout == null) {
                    return;
                }
                ApiResult<PageResult<HomeGoodsListBean>> body = response.body();
                // Only code 0 updates the list; any other answer is handled as a failed request.
                if (body != null && body.getCode() == 0) {
                    // For example, page 1 returning 20 items followed by page 2 returning 7 leaves
                    // 27 items in listBeenAll.
                    if (page == 1) {
                        listBeenAll.clear();
                    }
                    listBeenPage.clear();
                    // A reply with an empty page adds nothing, so after a load-more the list keeps
                    // its earlier items.
                    if (body.getData().getList() != null && body.getData().getList().size() != 0) {
                        listBeenPage.addAll(body.getData().getList());
                        listBeenAll.addAll(listBeenPage);
                    }
                    adapter.resetItem(listBeenAll);
                    adapter.notifyDataSetChanged();
                    // Switches to the empty view only when nothing has been loaded at all, as when
                    // page 1 comes back empty.
                    if (listBeenAll == null || listBeenAll.size() == 0) {
                        tvEmptyDes.setText("暂无商品");
                        rlEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        adapter.resetItem(listBeenAll);
                        adapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                    //不足一页说明没有下一页
                    if (listBeenPage.size() < pageSize) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                    // Both are finished because this one callback serves refresh, load-more and
                    // sort changes alike.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    onRequestFailed(page);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (seq == requestSeq && refreshLayout != null) {
                    onRequestFailed(page);
                }
            }
        });
    }

    /**
     * Rolls the page back, so after a failed load of page 3 pageNum is 2 again and the next
     * load-more asks for page 3 once more; page 1 stays 1.
     */
    private void onRequestFailed(int page) {
        if (page > 1) {
            pageNum = page - 1;
        }
        showToast("加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views first, because initRefresh and getData touch the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initRefresh();
        getData();
        return rootView;
    }

    /**
     * Wires the refresh and load-more listeners and sets up the list.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // hasNextPage is left alone here and is recomputed from the page 1 reply.
                pageNum = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    pageNum++;
                    getData();
                } else {
                    // The spinner still has to be finished even though no request is sent.
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // 展示所有商品的适配器
        adapter = new ClassificationListAdapter(mContext);
        mRecycleView.setAdapter(adapter);
        adapter.resetItem(listBeenAll);
        // Two columns, scrolling vertically.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//两列，竖直
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
        // Removes an earlier decoration before adding one, so a recreated view does not stack
        // spacing; the one added uses 5 dp spacing over two columns.
        if (mRecycleView.getItemDecorationCount() > 0) {
            mRecycleView.removeItemDecorationAt(0);
        }
        if (mRecycleView.getItemDecorationCount() == 0) {
            int spacing = DeviceUtils.dp2px(mContext, 5.0F);
            GridMainItemDecoration itemDecoration = new GridMainItemDecoration(2, spacing, true);
            mRecycleView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which the reply callbacks test before touching them.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each tab sets orderByType and highlights its own label in red, the others in black. It then
     * writes both sort keys into the map and reloads from page 1.
     */
    @OnClick({R.id.ll_comprehensive, R.id.ll_has_new, R.id.ll_price, R.id.ll_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comprehensive://综合
                orderByType = 0;
                tvComprehensive.setTextColor(Color.parseColor("#D4000C"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                orderByMode = true;
                // Leaving the price tab resets its direction to true and shows the neutral price
                // icon.
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                map.put("orderByType", orderByType);
                map.put("orderByMode", orderByMode);
                pageNum = 1;
                getData();
                break;
            case R.id.ll_has_new://最新
                orderByType = 3;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#D4000C"));
                orderByMode = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                map.put("orderByType", orderByType);
                map.put("orderByMode", orderByMode);
                pageNum = 1;
                getData();
                break;
            // Price toggles its direction on every click. From the default true, the first click
            // gives false with the up icon, and the next gives true with the down icon.
            case R.id.ll_price:
                orderByType = 2;
                orderByMode = !orderByMode;
                if (!orderByMode) {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_up), null);
                } else {
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_down), null);
                }
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#000000"));
                tvPrice.setTextColor(Color.parseColor("#D4000C"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                map.put("orderByType", orderByType);
                map.put("orderByMode", orderByMode);
                pageNum = 1;
                getData();

                break;
            // Same steps as the other tabs, with type 1 and direction reset to true.
            case R.id.ll_sales://销量
                orderByType = 1;
                tvComprehensive.setTextColor(Color.parseColor("#000000"));
                tvSales.setTextColor(Color.parseColor("#D4000C"));
                tvPrice.setTextColor(Color.parseColor("#000000"));
                tvHasNew.setTextColor(Color.parseColor("#000000"));
                orderByMode = true;
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.price_sort_0), null);
                map.put("orderByType", orderByType);
                map.put("orderByMode", orderByMode);
                pageNum = 1;
                getData();
                break;
        }
    }

}
