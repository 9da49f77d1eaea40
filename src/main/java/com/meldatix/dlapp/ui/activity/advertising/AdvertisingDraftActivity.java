/*
 * Shows the user's draft ads as a paged list. initView builds the adapter and the refresh and
 * load-more listeners. initData fetches one page of 10 into adverdrafenAll, and the listeners call
 * it again after moving cursor. Page 0 replaces the list, later pages append to it, and
 * hasNextPage records whether the last page was full.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.AdvertisingDraftAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AdverDrafeEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

//草稿箱
public class AdvertisingDraftActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.no_lv_hasopen)
    NoScrollListView noLvHasopen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_advertising_draft)
    LinearLayout activityAdvertisingDraft;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    private AdvertisingDraftAdapter adapter;
    private ApiService restclient;
    private int count = 10;
    private int cursor = 0;
    /**
     * The adapter shows this list directly, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AdverDrafeEntity.DataBean> adverdrafenAll = new ArrayList<>();
    private boolean hasNextPage = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising_draft;
    }

    /**
     * Each call fetches the page at cursor, so callers set cursor first. The status bar mode is
     * applied on every call, including refresh and load-more.
     */
    @Override
    public void initData() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        restclient = RestClients.getClient();
        // The page is captured so a response can be checked against the current cursor.
        final int page = cursor;
        // The offset is cursor * 10. For example, cursor 1 asks for items from offset 10.
        Call<AdverDrafeEntity> call = restclient.getCrash(count, cursor * 10);
        call.enqueue(new Callback<AdverDrafeEntity>() {
            @Override
            public void onResponse(Response<AdverDrafeEntity> response) {
                // Stale responses are dropped. If load-more moved cursor from 0 to 1 while page 0
                // was still pending, the page 0 response is ignored.
                if (page != cursor) {
                    return;
                }
                if (response.isSuccess()) {
                    AdverDrafeEntity adverDrafeEntity = response.body();
                    if (adverDrafeEntity.code == 0) {
                        // Because of the stale check, cursor equals page here. Page 0 clears the
                        // list and toggles the empty-state view.
                        if (cursor == 0) {
                            adverdrafenAll.clear();
                            if (adverDrafeEntity.data.size() == 0) {
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        adverdrafenAll.addAll(adverDrafeEntity.data);
                        adapter.notifyDataSetChanged();
                        // Fewer than count items means the last page. A full final page leaves
                        // hasNextPage true, so one more empty fetch follows.
                        if (adverDrafeEntity.data.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // A non-zero code shows the server message as a toast and leaves the list
                        // unchanged.
                        showToast(ApiResultEnum.valueOfCodeMessage(adverDrafeEntity.code, adverDrafeEntity.message));
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // The cursor rolls back only for a failed page after the first that is still
                // current, so the next load-more retries it.
                if (page > 0 && page == cursor) {
                    cursor--;
                }
                showToast("网络异常，请稍后重试");
            }
        });

    }

    @Override
    public void initView() {
        commonHeadTitle.setText("草稿箱");
        imgBack.setOnClickListener(this);
        // The adapter is created here, and onResponse relies on it existing when it calls
        // notifyDataSetChanged.
        adapter = new AdvertisingDraftAdapter(context, adverdrafenAll);
        noLvHasopen.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to 0 makes the next response replace the list instead of appending to it.
            cursor = 0;
            initData();
            // A delayed finish stops the spinner even if no success response arrives.
            refreshlayout.finishRefresh(2500);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (hasNextPage) {
                cursor++;
                initData();
            } else {
                showToast("暂无更多");
                refreshlayout.finishLoadMore();
            }
            // Runs on both branches as a delayed fallback for stopping the load-more indicator.
            refreshlayout.finishLoadMore(2500);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }
}
