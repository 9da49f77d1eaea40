/*
 * Shows the red packets the user has received as a paged list. initView wires the adapter,
 * pull-to-refresh and load-more. initData loads the first page, and the listeners move cursor and
 * call iniDate again. Each response is checked against the cursor it was sent for, so late results
 * from an older request are ignored on both success and failure. hasNextPage is set from the size
 * of the last page.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.AdvertisingAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AdvertisingHsaOpenEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 已领取
 */
public class AdvertisingHasOpenActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.advertising_has_ll)
    LinearLayout advertisingHasLl;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    private AdvertisingAdapter adapter;
    /**
     * Page size. A response with fewer items than this ends paging.
     */
    private int count = 10;
    /**
     * Zero-based page index. The request offset is cursor * 10.
     */
    private int cursor = 0;
    private boolean hasNextPage = true;
    private ApiService restclient;
    /**
     * The adapter shows this list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AdvertisingHsaOpenEntity.DataBean.AdRedVoListBean> AdvertisingAll = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising_has_open;
    }

    private void iniDate() {
        restclient = RestClients.getClient();
        // The offset is cursor * 10. For example, cursor 3 asks for 10 items from offset 30.
        Call<AdvertisingHsaOpenEntity> call = restclient.getAlreadyOpenAdRed(count, cursor * 10);
        // Captures the page this request is for, so the callbacks can tell whether the listeners
        // have moved on.
        final int requestCursor = cursor;
        call.enqueue(new Callback<AdvertisingHsaOpenEntity>() {
            @Override
            public void onResponse(Response<AdvertisingHsaOpenEntity> response) {
                // Drops a response whose page is no longer current. For example, a page 0 reply
                // that arrives after load-more set cursor to 1 is ignored.
                if (requestCursor != cursor) {
                    return;
                }
                if (response.isSuccess()) {
                    final AdvertisingHsaOpenEntity advertisingHsaOpenEntity = response.body();
                    if (advertisingHsaOpenEntity.code == 0) {
                        // Because of the check above, this is the page that was requested. Page 0
                        // replaces the list and toggles the empty-state view.
                        if (cursor == 0) {
                            AdvertisingAll.clear();
                            if (advertisingHsaOpenEntity.data.adRedVoList.size() == 0) {
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        AdvertisingAll.addAll(advertisingHsaOpenEntity.data.adRedVoList);
                        adapter.notifyDataSetChanged();
                        // A short page ends paging. For example, 4 items gives hasNextPage =
                        // false. A full last page needs one more, empty, fetch before paging ends.
                        if (advertisingHsaOpenEntity.data.adRedVoList.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // A non-zero code shows the server message in a dialog and leaves the list
                        // as it was.
                        showdialog(ApiResultEnum.valueOfCodeMessage(advertisingHsaOpenEntity.code, advertisingHsaOpenEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure from a superseded request leaves the cursor alone.
                if (requestCursor != cursor) {
                    return;
                }
                // Rolls back the page that failed, so the next load-more asks for it again. For
                // example, cursor goes 2 → 1 after a failed fetch of page 2.
                if (cursor > 0) {
                    cursor--;
                }
                showToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("已领取红包");
        adapter = new AdvertisingAdapter(context, AdvertisingAll);
        noLvHasopen.setAdapter(adapter);
        imgBack.setOnClickListener(this);
        // Refresh restarts at page 0, so the response clears the list before adding to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cursor = 0;
                iniDate();
                // Delayed finish, so the spinner stops even without a success response.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances only while the last page was full. Otherwise it shows the
                // no-more toast and stops the indicator.
                if (hasNextPage) {
                    cursor++;
                    iniDate();
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                // Runs on both branches as a delayed fallback for the load-more indicator.
                refreshlayout.finishLoadMore(2500);
            }
        });

    }

    @Override
    public void initData() {
        // Loads page 0. cursor is still 0 at this point unless a listener has already changed it.
        iniDate();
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
