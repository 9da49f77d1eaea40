/*
 * Shows a paged list of orders filtered by one of four status codes ("1" to "4"), each tied to a
 * radio button, and fetches them from the order list endpoint. The status starts from the
 * "orderstaut" intent extra. A tab change, pull-to-refresh, onResume or the adapter's refreshData
 * callback resets cursor to 1 and calls getDate, while load-more advances cursor. getDate fills
 * listBeenAll, which the OrderListAdapter displays, and sets hasNextPage from the page size.
 * Countdown timers held by the adapter are cancelled before the list is redrawn and in onDestroy.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OrderListAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.OrderListBean;
import com.meldatix.dlapp.entity.SupplyOrderEntity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.widget.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 供应商订单
 */

public class SurceOrderActivity extends BaseActivity implements RefreshDataInterface {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.deliver_goods)
    RadioButton deliverGoods;
    @BindView(R.id.send_goods)
    RadioButton sendGoods;
    @BindView(R.id.rb_send)
    RadioButton rbSend;
    @BindView(R.id.rb_got)
    RadioButton rbGot;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.order_list_lv)
    RecyclerView orderListLv;
    @BindView(R.id.supply_order_ll)
    LinearLayout supplyOrderLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    //我的订单接口
    private ApiService restclient;
    /**
     * Body of the latest order list response; each getDate response overwrites it.
     */
    private SupplyOrderEntity orderEntity;
    /**
     * One of "1" to "4", matching the four radio buttons. It is sent as the status parameter of
     * each request and passed to the adapter.
     */
    private String status = "1";
    /**
     * Orders from every page loaded so far for the current status. Each adapter built by
     * setListAdapter receives this same list instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderListBean> listBeenAll = new ArrayList<>();
    /**
     * Holds only the latest page, and its size decides hasNextPage.
     */
    private ArrayList<OrderListBean> listBeenPage = new ArrayList<>();

    private OrderListAdapter orderListAdapter;
    private GridLayoutManager linearLayoutManager;
    /**
     * Page size sent with each request. A page shorter than this is treated as the last one.
     */
    private int count = 20;
    /**
     * 1-based page number. Every reload sets it back to 1, and load-more increments it.
     */
    private int cursor = 1;
    private boolean hasNextPage = true;
    public final static int SHUAXIN = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_surce_order;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("我的订单");
        // The switch checks the matching radio button before the listener below is attached, so
        // this initial check does not start a load; the first load comes from onResume.
        status = getIntent().getStringExtra("orderstaut");
        switch (status) {
            case "1":
                group.check(R.id.deliver_goods);
                break;
            case "2":
                group.check(R.id.send_goods);
                break;
            case "3":
                group.check(R.id.rb_send);
                break;
            case "4":
                group.check(R.id.rb_got);
                break;

        }
        // Clears the accumulated orders and restarts at page 1 before loading the newly chosen
        // status, so pages of two statuses are never mixed.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listBeenAll.clear();
                cursor = 1;
                switch (checkedId) {
                    case R.id.deliver_goods:
                        status = "1";
                        getDate();
                        break;
                    case R.id.send_goods:
                        status = "2";
                        getDate();
                        break;
                    case R.id.rb_send:
                        status = "3";
                        getDate();
                        break;
                    case R.id.rb_got:
                        status = "4";
                        getDate();
                        break;
                }

            }
        });
        // Binds an adapter over the still-empty listBeenAll before any response arrives; for
        // statuses other than "1", getDate reuses this adapter instead of building a new one.
        if (!status.equals(1)) {
            setListAdapter();
        }
    }

    @Override
    public void initData() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cursor = 1;
                getDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances to the next page only when the previous page came back full; otherwise
                // both indicators are stopped so the load-more spinner does not hang.
                if (hasNextPage) {
                    cursor++;
                    getDate();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick back handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the front, so order states changed in
        // other screens are shown again from the server.
        cursor = 1;
        getDate();
    }

    /**
     * 接口请求
     */
    private void getDate() {

        // Sends an asynchronous request for page cursor of size count with the current status; the
        // callback below merges the page into listBeenAll.
        restclient = RestClients.getClient();
        Call<SupplyOrderEntity> call = restclient.getOrderList(cursor, count, status);
        call.enqueue(new Callback<SupplyOrderEntity>() {
            @Override
            public void onResponse(Response<SupplyOrderEntity> response) {
                orderEntity = response.body();
                if (response.isSuccess()) {
                    // Code 0 is success. Any other code leaves the list and hasNextPage untouched
                    // but still stops the indicators below.
                    if (orderEntity.code == 0) {

                        // Page 1 replaces the list and later pages append to it. For example, 20
                        // orders on page 1 and then 7 on page 2 give 27 in listBeenAll.
                        if (cursor == 1) {
                            listBeenAll.clear();
                        }

                        listBeenPage.clear();
                        if (orderEntity.data.list != null && orderEntity.data.list.size() != 0) {
                            listBeenPage.addAll(orderEntity.data.list);
                            listBeenAll.addAll(listBeenPage);
                        }
                        // For a non-empty list, status "1" cancels the running timers and builds a
                        // fresh adapter, while other statuses cancel the timers, update the
                        // existing adapter's status and redraw it.
                        if (listBeenAll != null && listBeenAll.size() != 0) {
                            if (!status.equals("1")) {

                                // Cancels the countdowns started for the current rows before those
                                // rows are redrawn.
                                for (OrderListAdapter.TimeCount timeCount : orderListAdapter.getArrayListTimeCount()){
                                    timeCount.cancel();
                                }
                                orderListAdapter.setStatus(status);
                                orderListAdapter.notifyDataSetChanged();
                            } else {
                                if (orderListAdapter != null && orderListAdapter.getArrayListTimeCount() != null) {
                                    for (OrderListAdapter.TimeCount timeCount : orderListAdapter.getArrayListTimeCount()) {
                                        timeCount.cancel();
                                    }
                                }
                                setListAdapter();
                            }
                            if (refreshLayout != null){
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (rlEmpty != null){
                                rlEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            if (refreshLayout != null){
                                refreshLayout.setVisibility(View.GONE);
                            }
                            if (rlEmpty != null){
                                tvEmptyDes.setText("暂无订单信息");
                                rlEmpty.setVisibility(View.VISIBLE);
                            }

                        }

                        // With count 20, a page of 20 keeps load-more enabled, while a page of 7
                        // (or an empty page) sets hasNextPage to false.
                        if (listBeenPage.size() < count) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                    }
                    // Stops both the refresh and load-more indicators after any response with an
                    // HTTP success status, whatever its code.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }


            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure a toast is shown and both indicators are stopped.
                showToast("网络请求失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 初始化 Adapter
     */
    private void setListAdapter() {
        // Builds a new adapter each call over the shared listBeenAll. The layout manager is
        // created once and reused; a grid with span 1 and vertical orientation lays out as a plain
        // vertical list.
        orderListAdapter = new OrderListAdapter(context, listBeenAll);
        if (linearLayoutManager == null) {
            linearLayoutManager = new GridLayoutManager(context, 1);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        if (orderListLv != null) {
            orderListLv.setLayoutManager(linearLayoutManager);
            orderListLv.setHasFixedSize(true);
            orderListAdapter.setStatus(status);
            orderListAdapter.setRefreshDataInterface(this);
            // Removes the existing divider before adding one, so repeated calls keep exactly one
            // decoration instead of stacking them.
            if (orderListLv.getItemDecorationCount() > 0) {
                orderListLv.removeItemDecorationAt(0);
            }

            if (orderListLv.getItemDecorationCount() == 0) {
                orderListLv.addItemDecoration(new DividerGridItemDecoration(context, 9, R.drawable.divider));
            }
            orderListLv.setAdapter(orderListAdapter);

        }

    }

    @Override
    public void refreshData() {
        // Called back by the adapter through RefreshDataInterface; reloads page 1 of the current
        // status.
        cursor = 1;
        getDate();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // For status "2", closes the confirm, goods detail and shopping cart screens and opens the
        // main screen. For any other status, only this activity is closed.
        if (status.equals("2")) {
            AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
            AppManager.getInstance().killActivity(GoodsDetailNewActivity.class);
            AppManager.getInstance().killActivity(ShoppingCarActivity.class);
            startActivity(MainActivity.class);
        } else {
            AppManager.getInstance().killActivity(SurceOrderActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown timers still running in the adapter once the activity is
        // destroyed.
        if (orderListAdapter != null && orderListAdapter.getArrayListTimeCount() != null &&
                orderListAdapter.getArrayListTimeCount().size() != 0) {
            for (OrderListAdapter.TimeCount timeCount : orderListAdapter.getArrayListTimeCount()) {
                timeCount.cancel();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key with status "2" runs the same screen cleanup as the back button,
        // then still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && status.equals("2")) {
            AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
            AppManager.getInstance().killActivity(GoodsDetailNewActivity.class);
            AppManager.getInstance().killActivity(ShoppingCarActivity.class);
            startActivity(MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
