/*
 * Lists the user's local-service orders in pages, filtered by a status chosen from four radio
 * tabs. onResume, the tab listener and pull-to-refresh each reset offset to 0, clear lifeOrders
 * and call getData, while load-more advances offset and calls getData again. getData fills the
 * shared map with cursor, count and status and tags each request with requestSeq. requestSeq grows
 * on each first-page request, so responses belonging to an earlier list are ignored. Both the
 * header back button and the hardware back key close this screen together with
 * LocalServerDetailActivity and ChooseDishActivity through AppManager.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.LocalServerOrderAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.LocalServerOrderBean;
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
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class LocalServerOrderActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView            back;
    @BindView(R.id.common_head_title)
    TextView             commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView            commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView             commonHeadRightTxt;
    @BindView(R.id.rb_all)
    RadioButton          rbAll;
    @BindView(R.id.rb_wait_use)
    RadioButton          rbWaitUse;
    @BindView(R.id.rb_over_due)
    RadioButton          rbOverDue;
    @BindView(R.id.rb_after_sell)
    RadioButton          rbAfterSell;
    @BindView(R.id.group)
    RadioGroup           group;
    @BindView(R.id.listView)
    NoScrollListView     listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout   refreshLayout;
    @BindView(R.id.localorder_ll)
    LinearLayout         localorderLl;
    private LocalServerOrderAdapter                          adapter;
    private ApiService                                       restclient;
    private String                                           status = ""; // 订单状态
    private int                                              offset = 0;
    /**
     * Generation counter for the current list; load-more requests reuse the value of the page-0
     * request that started the list.
     */
    private int                                              requestSeq = 0;
    private ArrayList<LocalServerOrderBean.DataBean.OrderVosBean> lifeOrders= new ArrayList<LocalServerOrderBean.DataBean.OrderVosBean>();
    /**
     * Shared query map rewritten by getData; it holds only strings, so the cursor is built by
     * concatenation.
     */
    private Map<String, String>  map    = new HashMap<String, String>();




    @Override
    public int getLayoutId() {
        return R.layout.activity_local_server_order;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole local-service flow rather than just this screen, so back does
                // not return to the dish or detail pages.
                AppManager.getInstance().killActivity(LocalServerDetailActivity.class);
                AppManager.getInstance().killActivity(ChooseDishActivity.class);
                AppManager.getInstance().killActivity(LocalServerOrderActivity.class);
            }
        });
        commonHeadTitle.setText("我的订单");
        adapter = new LocalServerOrderAdapter(context,lifeOrders);
        listView.setAdapter(adapter);
        initScroll();
        initListener();

    }

    /**
     * Left empty because loading happens in onResume, which also runs when the screen is first
     * shown.
     */
    @Override
    public void initData() {

    }

    private void initListener() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A tab change restarts paging and drops the previous filter's rows before the new
                // status is requested; the list view updates once the response or failure arrives.
                offset = 0;
                lifeOrders.clear();
                switch (checkedId) {
                    // Each tab maps to a status value: "all" sends "" and the other three send
                    // "0", "1" and "2"; an id outside these four resets offset and rows but sends
                    // no request.
                    case R.id.rb_all:
                        status = "";
                        getData();
                        break;
                    case R.id.rb_wait_use:
                        status = "0";
                        getData();
                        break;
                    case R.id.rb_over_due:
                        status = "1";
                        getData();
                        break;
                    case R.id.rb_after_sell:
                        status = "2";
                        getData();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are cleared first so a resume does not list the same orders twice; paging starts over.
        lifeOrders.clear();
        offset = 0;
        getData();
    }

    private void getData() {
        // cursor is a row index, so page 3 sends "30"; count is the page size.
        map.put("cursor", "" + offset * 10);
        map.put("count","10");
        map.put("status", status);
        // Only a first-page request starts a new generation; e.g. switching tabs moves requestSeq
        // from 4 to 5, so a page still tagged 4 is dropped when it returns.
        if (offset == 0) {
            requestSeq++;
        }
        final int seq = requestSeq;
        final int requestOffset = offset;
        restclient = RestClients.getClient();
        Call<LocalServerOrderBean> call = restclient.getShopOrderList(map);
        call.enqueue(new Callback<LocalServerOrderBean>() {
            @Override
            public void onResponse(Response<LocalServerOrderBean> response) {
                // Responses from a superseded list are ignored entirely, including their error
                // dialogs.
                if (seq != requestSeq) {
                    return;
                }
                if (response.isSuccess()) {
                    LocalServerOrderBean advertiseEntity = response.body();
                    // Code 0 means success; any other code is turned into a message by
                    // ApiResultEnum and shown in a dialog.
                    if (advertiseEntity.code == 0) {
                        if (advertiseEntity.data.orderVos != null) {
                            lifeOrders.addAll(advertiseEntity.data.orderVos);
                        }
                        // An empty or missing page shows a toast but still notifies the adapter,
                        // so rows cleared earlier disappear from the view.
                        if (advertiseEntity.data.orderVos==null || advertiseEntity.data.orderVos.size() == 0) {
                            showToast("暂无数据");
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.code, advertiseEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only failures for the current list react: the page steps back so the next
                // load-more retries it, and the adapter is notified so cleared rows disappear.
                if (seq == requestSeq) {
                    if (requestOffset > 0 && requestOffset == offset) offset--;
                    adapter.notifyDataSetChanged();
                    showToast("网络异常，请下拉刷新重试");
                }
            }
        });
    }

    private void initScroll() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                lifeOrders.clear();
                getData();
                // The refresh indicator closes after a fixed 2500 ms delay, whatever happens to
                // the request.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                offset++;
                getData();
                refreshlayout.finishLoadMore(2500);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, and repeats from a held key fall
        // through; returning true skips the default finish because AppManager closes the screens
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppManager.getInstance().killActivity(LocalServerDetailActivity.class);
            AppManager.getInstance().killActivity(ChooseDishActivity.class);
            AppManager.getInstance().killActivity(LocalServerOrderActivity.class);
            return true;
        }
        else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
