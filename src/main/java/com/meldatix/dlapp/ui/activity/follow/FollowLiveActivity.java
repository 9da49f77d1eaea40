/*
 * Shows the user's followed anchors as a paged single-column list with pull-to-refresh and
 * load-more, and lets a row cancel a follow. initData requests page cursor of size count; its
 * callback clears the list on page 1 and otherwise appends, toggles the empty-state text, and sets
 * hasNextPage from whether a full page came back. The refresh and load-more listeners change
 * cursor before calling initData. cancleFollow is reached from the adapter through
 * FollowListInterface and reloads from page 1 after a successful change. listBeans is shared with
 * the adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.meldatix.dlapp.ui.activity.follow;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.FollowLiveEntity;
import com.meldatix.dlapp.entity.FollowLiveListEntity;
import com.meldatix.dlapp.interactor.FollowListInterface;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.adapter.FollowListAdapter;
import com.meldatix.dlapp.util.StatusBarUtils;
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

public class FollowLiveActivity extends BaseActivity implements FollowListInterface {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FollowListAdapter followListAdapter;
    private int count = 10;//每页数
    private int cursor = 1;//页数
    /**
     * Recomputed after each successful page; false when fewer than count items arrive, which makes
     * load-more show a toast instead of requesting.
     */
    private boolean hasNextPage = true;
    /**
     * Passed to the adapter by reference in initView, so it must be cleared and filled in place,
     * not reassigned, or the adapter keeps showing the old list.
     */
    private List<FollowLiveListEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    private ApiService restclient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());//状态栏浅色模式
        commonHeadTitle.setText("关 注 主 播");
        followListAdapter = new FollowListAdapter(context, listBeans);
        followListAdapter.setFollowListInterface(this);
        mrecyclerview.setAdapter(followListAdapter);
        mrecyclerview.setNestedScrollingEnabled(false);
        // One-column grid with a thin divider; the span lookup always returns 1, so each row takes
        // the full width.
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(1, getResources().getDimensionPixelSize(R.dimen.dp_0_1), true));
        final GridLayoutManager manager = new GridLayoutManager(context, 1);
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
                // Pages are numbered from 1, and a value of 1 is what makes the response handler
                // clear listBeans before adding.
                cursor=1;
                initData();
                // The delayed finish ends the indicator after 2500 ms at the latest; the response
                // handler's finishRefresh ends it sooner on success.
                refreshlayout.finishRefresh(2500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    // cursor is advanced before the request and onFailure steps it back, so a
                    // failed page can be retried. Example: on page 3, load-more sets 4; a network
                    // failure returns it to 3.
                    cursor=cursor+1;
                    initData();
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });
    }

    @Override
    public void initData() {
        Map<String,String> map=new HashMap<>();
        map.put("queryType","1");
        // Paging values go as strings: page 2 with count 10 sends pageNum "2" and pageSize "10".
        map.put("pageNum",cursor+"");
        map.put("pageSize",count+"");
        // A client is fetched on every call and stored in restclient, which cancleFollow
        // overwrites the same way.
        restclient= RestClients.getClient();
        Call<FollowLiveListEntity> call=restclient.getFollowList(map);
        call.enqueue(new Callback<FollowLiveListEntity>() {
            @Override
            public void onResponse(Response<FollowLiveListEntity> response) {
                // A response that is not an HTTP success is dropped without a toast, leaving the
                // indicators to the listeners' delayed finish calls.
                if (response.isSuccess()){
                    FollowLiveListEntity followLiveListEntity = response.body();
                    if (0 == followLiveListEntity.code) {
                        // On page 1 an empty result hides the refresh layout and shows the
                        // tvIdentification message; a non-empty page 1 reverses that.
                        if(cursor==1){
                            listBeans.clear();
                            if (followLiveListEntity.data.list.size()==0){
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        listBeans.addAll(followLiveListEntity.data.list);
                        followListAdapter.notifyDataSetChanged();
                        // Example: with count 10, a page of 10 keeps hasNextPage true; a page of 7
                        // sets it false.
                        if (followLiveListEntity.data.list.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // A non-zero code shows the message mapped from the code and server text;
                        // the list and cursor stay as they were.
                        showToast(ApiResultEnum.valueOfCodeMessage(followLiveListEntity.code,followLiveListEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only load-more pages are rolled back; page 1 stays at 1.
                if (cursor > 1) {
                    cursor = cursor - 1;
                }
                showToast("网络异常");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        AppManager.getInstance().killActivity(FollowLiveActivity.class);
    }

    /**
     * Called by the adapter with the row's room id. The response's favoriteState picks the toast,
     * true for followed and false for cancelled; on success the list is reloaded from page 1, so a
     * row the server no longer returns disappears.
     */
    @Override
    public void cancleFollow(final int roomId) {
        restclient= RestClients.getClient();
        Call<FollowLiveEntity> call=restclient.setFollow(roomId+"");
        call.enqueue(new Callback<FollowLiveEntity>() {
            @Override
            public void onResponse(Response<FollowLiveEntity> response) {
                if (response.isSuccess()){
                    FollowLiveEntity followLiveEntity = response.body();
                    if (0 == followLiveEntity.code) {
                        if (followLiveEntity.data.favoriteState){
                            showToast("关注成功");
                        }else {
                            showToast("取消成功");
                        }
                        cursor=1;
                        // Clearing here empties the list at once instead of waiting for the
                        // reload's page-1 branch.
                        listBeans.clear();
                        initData();
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(followLiveEntity.code,followLiveEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure nothing is reloaded, so the list stays as it was.
                showToast("网络异常");
            }
        });
    }
}
