/*
 * Shows the paged comment list for one goods item, whose id arrives as the "goodsid" intent extra.
 * initData asks for page 1 through sourceComment, and each load-more gesture raises cursor and
 * asks for the next page while hasNextPage holds. Each successful page is appended to
 * AdvertisingAll, and the whole list is handed to the adapter again on every response. Page 1 also
 * decides whether the empty-state text or the list is shown. cursor and hasNextPage are the shared
 * paging state: responses set hasNextPage, and failures undo the increment of cursor.
 */
package com.meldatix.dlapp.ui.activity.comments;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.CommentShopListEntity;
import com.meldatix.dlapp.entity.GoodsCommentBean;
import com.meldatix.dlapp.improve.shop.detail.GoodsCommentAdapter;
import com.meldatix.dlapp.improve.widget.MyRecycleView;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * 评论列表
 */
public class CommentShopListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.shop_comment_lv)
    MyRecycleView shopCommentLv;
    @BindView(R.id.shop_comment_ll)
    LinearLayout shopCommentLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    private ApiService restclient;
    /**
     * Page numbers start at 1, and a value of 1 is what marks a response as the first page.
     */
    private int cursor = 1;//当前页码
    private int count = 10;//每次返回数据的条数
    /**
     * Starts true so the first load-more is allowed before any page has come back.
     */
    private boolean hasNextPage = true;
    private String goodsid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_shop_list;
    }
    private List<GoodsCommentBean> AdvertisingAll = new ArrayList<>();
    private GoodsCommentAdapter adapter;
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("评论列表");
         // getStringExtra returns null when the extra is absent, and that value is then sent as
         // goodsId.
         goodsid = getIntent().getStringExtra("goodsid");

        // Only load-more is wired here; no pull-to-refresh listener is set, so page 1 is loaded
        // just once from initData.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with cursor at 2 this asks for page 3; the callback steps back to 2
                // if that request fails.
                if (hasNextPage) {
                    cursor++;
                    sourceComment();
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        sourceComment();
    }

    /**
     * Requests page cursor, with count items per page, for goodsid and appends the result. Callers
     * increment cursor before calling. A failed request or refused page steps it back, so the next
     * load-more asks for the same page again.
     */
    private void sourceComment() {
        // A fresh map is built on each call, so only the current goodsid, cursor and count are
        // sent.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsid);
        map.put("pageNum",""+cursor);
        map.put("pageSize", "" + count);
        restclient = RestClients.getClient();
        Call<CommentShopListEntity> call = restclient.getShopCommentList(map);
        call.enqueue(new retrofit.Callback<CommentShopListEntity>() {
            @Override
            public void onResponse(Response<CommentShopListEntity> response) {
                if (response.isSuccess()) {
                    CommentShopListEntity commentShopListEntity = response.body();
                    if (commentShopListEntity.code == 0) {
                        // Page 1 replaces earlier content instead of appending, and it alone
                        // decides between the empty text and the list.
                        if (cursor == 1) {//第一页
                            AdvertisingAll.clear();
                            if (commentShopListEntity.data.list.size() == 0) {
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        AdvertisingAll.addAll(commentShopListEntity.data.list);
                        // The adapter and a one-column vertical StaggeredGridLayoutManager are
                        // created on the first successful response; later pages only reset the
                        // items and notify.
                        if(adapter==null) {
                            adapter = new GoodsCommentAdapter(context);
                            shopCommentLv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                            adapter.resetItem(AdvertisingAll);
                            shopCommentLv.setAdapter(adapter);
                        }else {
                            adapter.resetItem(AdvertisingAll);
                            adapter.notifyDataSetChanged();
                        }
                        // With count 10, a page of 7 items ends paging, while a full page of 10
                        // keeps it on even if the next page turns out empty.
                        if (commentShopListEntity.data.list.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        // Both indicators are closed as successful, whichever gesture started the
                        // request.
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                    } else {
                        // On a non-zero code the list and paging flags are left unchanged, and a
                        // load-more steps its page back.
                        showToast(ApiResultEnum.valueOfCodeMessage(commentShopListEntity.code, commentShopListEntity.message));
                        if (cursor > 1) cursor--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    // A non-success HTTP response leaves the list unchanged and shows no message;
                    // it only undoes the page step and closes the load-more indicator as failed.
                    if (cursor > 1) cursor--;
                    refreshLayout.finishLoadMore(false);
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // A transport failure is handled the same way, so a later load-more asks for the
                // same page again.
                if (cursor > 1) cursor--;
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
