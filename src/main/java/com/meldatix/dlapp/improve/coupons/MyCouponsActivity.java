/*
 * Shows the user's coupons in three status tabs, loading them page by page through RestClients
 * into one list that it shares with MyCouponsAdapter. initWidget sets the starting status, builds
 * the adapter, then requests the tab counts and the first page. Pull-to-refresh, load-more and tab
 * switches each change pageNum or status and then call getDate. Each getDate reply, and
 * onLoadFailed, is dropped unless status and pageNum still match the values captured when that
 * request was sent.
 */
package com.meldatix.dlapp.improve.coupons;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.MyCouponsCountBean;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.widget.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Response;

/**
 * 我的优惠券
 */

public class MyCouponsActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    @BindView(R.id.rb_not_used)
    RadioButton rbNotUsed;
    @BindView(R.id.rb_has_used)
    RadioButton rbHasUsed;
    @BindView(R.id.rb_has_been_cancelled)
    RadioButton rbHasBeenCancelled;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyCouponsAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<MyCouponsEntity> listBeenAll = new ArrayList<>();
    private GridLayoutManager linearLayoutManager;
    /**
     * Set from the size of the last page received; it stays false until the first reply, so an
     * early load-more only shows the no-more toast.
     */
    private boolean hasNextPage;
    /**
     * One-based page index, reset to 1 by refresh and by a tab change.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String status;//0未使用 2已使用 3已失效

    @Override
    protected int getContentView() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        commonHeadTitle.setText("优惠券");
        tvEmptyDes.setText("暂时没有优惠券");
        getListCount();
        // status must be set before setListAdapter and getDate. Both read it, and getDate's
        // staleness check calls equals on the captured copy.
        status = "0";
        setListAdapter();
        getDate();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advancing pageNum before the request lets the reply's snapshot match;
                // onLoadFailed steps it back if the page fails.
                if (hasNextPage) {
                    pageNum++;
                    getDate();
                } else { //没有更多了
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
            }
        });

        rvCoupons.setNestedScrollingEnabled(false);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resetting to page 1 makes the new tab's reply replace the list instead of
                // appending to the old tab's rows. A checked id not listed below only resets the
                // page.
                pageNum = 1;
                switch (checkedId) {
                    case R.id.rb_not_used:
                        status = "0";
                        getDate();
                        break;
                    case R.id.rb_has_used:
                        status = "2";
                        getDate();
                        break;
                    case R.id.rb_has_been_cancelled:
                        status = "3";
                        getDate();
                        break;
                }
            }
        });

    }

    /**
     * Fills the three radio labels with per-status counts. A failure is ignored, so the labels
     * keep their layout text.
     */
    private void getListCount() {
        RestClients.getClient().getMyCouponsListCount().enqueue(new retrofit.Callback<MyCouponsCountBean>() {
            @Override
            public void onResponse(Response<MyCouponsCountBean> response) {
                if (response.isSuccess() && response.body().getCode() == 0) {
                    MyCouponsCountBean.DataBean data = response.body().getData();
                    rbNotUsed.setText("未使用（" + data.getNotUsedCount() + ")");
                    rbHasUsed.setText("已使用（" + data.getUsedCount() + ")");
                    rbHasBeenCancelled.setText("已失效（" + data.getExpireCount() + ")");
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getDate() {
        // These copies identify the request. status and pageNum are fields that gestures change
        // while the call is in flight.
        final String reqStatus = status;
        final int reqPage = pageNum;
        RestClients.getClient().getMyCouponsList(status, pageNum, pageSize).enqueue(new retrofit.Callback<ApiResult<PageResult<MyCouponsEntity>>>() {
            @Override
            public void onResponse(Response<ApiResult<PageResult<MyCouponsEntity>>> response) {
                // For example, page 2 of status "0" is requested, then the user taps the used tab
                // (status "2", page 1). The late reply fails this check and returns without
                // touching the list or the spinners.
                if (!reqStatus.equals(status) || reqPage != pageNum) {
                    return;
                }
                if (response.isSuccess() && response.body().getCode() == 0) {
                    // Only page 1 clears the list and decides between the empty view and the list.
                    // Later pages only append, so an empty later page leaves the rows and
                    // visibility as they were.
                    if (pageNum == 1) {
                        listBeenAll.clear();
                        if (response.body().getData().getList().size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    listBeenAll.addAll(response.body().getData().getList());
                    // The adapter's status is set together with the new rows, so every row is
                    // drawn with the tab it was fetched for.
                    adapter.setStatus(status);
                    adapter.notifyDataSetChanged();
                    // With pageSize 10, a full page of 10 keeps load-more enabled even if the next
                    // page turns out empty; a page of 7 ends paging.
                    if (response.body().getData().getList().size() < pageSize) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }

                    // Both spinners are closed whichever gesture started the request. A failed
                    // reply closes them in onLoadFailed.
                    refreshLayout.finishLoadMore(true);

                    refreshLayout.finishRefresh(true);
                } else {
                    onLoadFailed(reqStatus, reqPage);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                onLoadFailed(reqStatus, reqPage);
            }
        });
    }

    /**
     * Uses the same staleness check as getDate. If page 3 fails, pageNum drops back to 2, so the
     * next load-more asks for page 3 again; page 1 stays at 1.
     */
    private void onLoadFailed(String reqStatus, int reqPage) {
        if (!reqStatus.equals(status) || reqPage != pageNum) {
            return;
        }
        if (pageNum > 1) {
            pageNum--;
        }
        showToast("加载失败");
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
    }

    /**
     * A span count of 1 makes the grid behave as a single vertical column. Removing decoration 0
     * before adding one keeps exactly one divider if this runs again.
     */
    private void setListAdapter() {
        adapter = new MyCouponsAdapter(mContext, listBeenAll);
        if (linearLayoutManager == null) {
            linearLayoutManager = new GridLayoutManager(mContext, 1);
            linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        if (rvCoupons != null) {
            rvCoupons.setLayoutManager(linearLayoutManager);
            rvCoupons.setHasFixedSize(true);
            adapter.setStatus(status);
            if (rvCoupons.getItemDecorationCount() > 0) {
                rvCoupons.removeItemDecorationAt(0);
            }
            if (rvCoupons.getItemDecorationCount() == 0) {
                rvCoupons.addItemDecoration(new DividerGridItemDecoration(mContext, 30, R.drawable.divider));
            }
            rvCoupons.setAdapter(adapter);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
