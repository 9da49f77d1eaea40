/*
 * Shows the user's published ads as a paged list with pull-to-refresh and load-more. iniDate
 * fetches one page of 10 into AdvertisingAll, the list the adapter shows. Page 0 replaces the
 * list, and later pages are appended to it. The cursor and hasNextPage fields connect the refresh
 * and load-more listeners to the network callback. cursor picks the page to fetch, and hasNextPage
 * records whether the last page came back full.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.AdvertiseAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AdvertiseEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/*
* 已发布
* */
public class AdvertisedHasSendActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_advertised_has_send)
    LinearLayout activityAdvertisedHasSend;
    @BindView(R.id.no_lv_hassend)
    NoScrollListView noLvHassend;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    /**
     * Page size sent to the server. It is also the threshold below which a page counts as the last
     * one.
     */
    private int count = 10;
    /**
     * Zero-based page index. The request offset is cursor * 10.
     */
    private int cursor = 0;
    private AdvertiseAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so its contents must be changed in place
     * and then followed by notifyDataSetChanged.
     */
    private ArrayList<AdvertiseEntity.DataBean.AdRedVoListBean> AdvertisingAll = new ArrayList<>();
    private ApiService restclient;
    /**
     * Starts true so the first load-more is allowed. After that, each successful response updates
     * it.
     */
    private boolean hasNextPage = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_advertised_has_send;
    }

    @Override
    public void initView() {
        commonHeadTitle.setText("已发布广告");
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // initView runs again here, then the first page is requested before intiview builds the
        // adapter. The response arrives asynchronously, and the adapter must exist by then because
        // onResponse calls notifyDataSetChanged.
        initView();
        iniDate();
        intiview();
    }

    private void intiview() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        adapter = new AdvertiseAdapter(context, AdvertisingAll);
        noLvHassend.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes the response clear the list instead of appending to
                // it.
                cursor=0;
                iniDate();
                // This finish is delayed so the spinner stops even if no success response arrives.
                // A successful response finishes it sooner.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (hasNextPage) {
                cursor++;
                iniDate();

            } else {
                showToast("暂无更多");
                refreshlayout.finishLoadMore();
            }
            // Runs on both branches as a delayed fallback, like the refresh case.
            refreshlayout.finishLoadMore(2500);
        });
    }

    private void iniDate() {
        restclient = RestClients.getClient();
        // The page is captured so the callback knows which page it fetched, even if the listeners
        // have changed cursor since.
        final int page = cursor;
        // The offset is page * 10. For example, page 2 asks for 10 items starting at offset 20.
        Call<AdvertiseEntity> call = restclient.getAlreadyAdRed(count, page * 10);
        call.enqueue(new Callback<AdvertiseEntity>() {
            @Override
            public void onResponse(Response<AdvertiseEntity> response) {
                if (response.isSuccess()) {
                    final AdvertiseEntity advertiseEntity = response.body();
                    if (advertiseEntity.code == 0) {
                        // Only the first page resets the list and switches between the empty-state
                        // text and the list.
                        if (page == 0) {
                            AdvertisingAll.clear();
                            if (advertiseEntity.data.adRedVoList.size() == 0) {
                                tvIdentification.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                tvIdentification.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        AdvertisingAll.addAll(advertiseEntity.data.adRedVoList);
                        adapter.notifyDataSetChanged();
                        // A short page marks the end. For example, 7 items out of 10 sets
                        // hasNextPage to false. A full final page leaves it true, so the next
                        // load-more fetches an empty page.
                        if (advertiseEntity.data.adRedVoList.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } else {
                        // A non-zero code shows the server message in a dialog and leaves the list
                        // unchanged.
                        showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.code, advertiseEntity.message));
                    }
                }

            }


            @Override
            public void onFailure(Throwable t) {
                // The cursor rolls back only if it still points at the failed page, so the next
                // load-more retries that page. A failed page 0 needs no rollback.
                if (page > 0 && cursor == page) {
                    cursor--;
                }
                showToast("网络异常");
            }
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
