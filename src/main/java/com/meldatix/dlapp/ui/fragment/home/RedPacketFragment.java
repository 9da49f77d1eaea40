/*
 * Shows a paged list of red packets fetched through RedPacketAPi.redList in a pull-to-refresh
 * RecyclerView, and lets the user open or view each one. initView builds the adapter over the
 * shared list and installs the row binder. Refresh and load-more both call addData, whose reply
 * comes back to this fragment's own onSuccess and onFail. pageNum, hasNextPage and list are shared
 * by the listeners and callbacks: page 1 replaces the list, later pages append, and a failed later
 * page rolls pageNum back. Tapping an unopened packet calls openRedPacket, which marks the row
 * opened in place and redraws it before navigating.
 */
package com.meldatix.dlapp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.RecyclerViewAdapter;
import com.meldatix.dlapp.adapter.RecylerViewHolder;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.entity.RedpacketListResult;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.RedPacketAPi;
import com.meldatix.dlapp.ui.activity.home.ReceiveRedpacketActivity;
import com.meldatix.dlapp.ui.activity.home.RedPacketDetailsActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RedPacketFragment extends BaseFragment implements Callback<RedpacketListResult> {

    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nothing_order)
    LinearLayout nothingOrder;
    @BindView(R.id.image_bg)
    ImageView imageBg;

    /**
     * Row binder over the list field; it holds that same list object, so later clear and addAll
     * calls only need notifyDataSetChanged.
     */
    private RecyclerViewAdapter<RedpacketListResult.DataBean.ListBean> adapter;

    /**
     * One-based page index: load-more increments it, refresh resets it to 1, and onFail steps it
     * back after a failed later page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Recomputed in onSuccess by comparing the server total with the rows held so far; load-more
     * asks for a new page only while it is true.
     */
    private boolean hasNextPage = true;
    private boolean hasAddData = false;
    private int redIndex = 0;

    /**
     * Accumulates every page received; onSuccess clears it when the reply is for page 1.
     */
    private ArrayList<RedpacketListResult.DataBean.ListBean> list;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_redpacket;
    }


    @Override
    protected void initView() {
        initContent();
        // The list must exist before the adapter is built, because the adapter keeps this
        // instance.
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter<>(list, R.layout.item_all_redpacket);
        adapter.bindingRecyclerView(mrecyclerview);
        // The empty-state footer stays hidden until onFail finds no rows to show.
        adapter.setFootLayoutId(R.layout.empty_view);
        adapter.setFootViewVisible(View.GONE);
        getItem();
    }

    /**
     * Installs the per-row binder; each bind also replaces the row's click listener, so recycled
     * views always act on their current item.
     */
    private void getItem() {
        adapter.setiHolder(new RecyclerViewAdapter.IHolder<RedpacketListResult.DataBean
                .ListBean>() {
            @Override
            public void getView(RecylerViewHolder holder, int position, RedpacketListResult
                    .DataBean.ListBean o) {
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status of 0 means unopened and goes to the open request; an opened
                        // packet of businessType 1 goes to the details screen; any other opened
                        // packet rebuilds an OpenRedpacketResult.DataBean from the row and shows
                        // the receive screen.
                        if (o.status == 0) {
                            openRedPacket(o);
                        } else if ( o.businessType==1 ){
                            intoRedpacketDetail(o);
                        }else {
                            Bundle bundle = new Bundle();
                            OpenRedpacketResult.DataBean dataBean = new OpenRedpacketResult.DataBean();
                            dataBean.openAmount = o.actualAmount;
                            dataBean.openIntegral = o.integralAmount;
                            dataBean.businessType = o.businessType;
                            // count is 0 here, the same value openRedPacket sets before it shows
                            // the receive screen.
                            dataBean.count = 0;
                            bundle.putSerializable("key", dataBean);
                            startActivity(ReceiveRedpacketActivity.class, bundle);
                        }
                    }
                });
                // Each row has two layout variants: even positions show fl_head and odd ones show
                // fl_foot, so position 3 uses the foot. That is why every text below is set on
                // both the plain and the "1" views.
                if (position % 2 == 0) {
                    holder.getView(R.id.fl_head).setVisibility(View.VISIBLE);
                    holder.getView(R.id.fl_foot).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.fl_head).setVisibility(View.GONE);
                    holder.getView(R.id.fl_foot).setVisibility(View.VISIBLE);
                }


                // Unopened rows show no amount, a "领 取" button and the creation time. Opened rows
                // show the summed amount, a grey "已 领" button and the receive time.
                if (o.status == 0) {
                    holder.setText(R.id.tv_money, "");
                    holder.setText(R.id.tv_money1, "");
                    holder.setText(R.id.tv_receive, "领 取");
                    holder.setText(R.id.tv_receive1, "领 取");
                    holder.getView(R.id.tv_receive).setBackgroundResource(R.drawable
                            .bg_f3cb5e_r5);
                    holder.getView(R.id.tv_receive1).setBackgroundResource(R.drawable
                            .bg_f3cb5e_r5);
                    holder.setTextColor(R.id.tv_receive, R.color.rgb_CA1515);
                    holder.setTextColor(R.id.tv_receive1, R.color.rgb_CA1515);
                    holder.setText(R.id.tv_time, o.createTime);
                    holder.setText(R.id.tv_time1, o.createTime);
                    holder.setTextColor(R.id.tv_title, R.color.rgb_CA1515);
                    holder.setTextColor(R.id.tv_title1, R.color.rgb_CA1515);
                } else {
                    // The amount shown is the sum of the three values, e.g. 1.5 + 2 + 0 passes 3.5
                    // to StringUtils.toDecimalString2.
                    holder.setText(R.id.tv_money, "" + StringUtils.toDecimalString2(o
                            .actualAmount + o.integralAmount + o.honorPoints));
                    holder.setText(R.id.tv_money1, "" + StringUtils.toDecimalString2(o
                            .actualAmount + o.integralAmount + o.honorPoints));
                    holder.setText(R.id.tv_receive, "已 领");
                    holder.setText(R.id.tv_receive1, "已 领");
                    holder.getView(R.id.tv_receive).setBackgroundResource(R.drawable
                            .bg_d3d3d3_r5);
                    holder.getView(R.id.tv_receive1).setBackgroundResource(R.drawable
                            .bg_d3d3d3_r5);
                    holder.setTextColor(R.id.tv_receive, R.color.rgb_040404);
                    holder.setTextColor(R.id.tv_receive1, R.color.rgb_040404);
                    holder.setText(R.id.tv_time, o.receiveTime);
                    holder.setText(R.id.tv_time1, o.receiveTime);
                }
                // Type 1 rows get extra top padding, the "消费红包" title and the ic_redpacket3 or 4
                // art. Other rows reset the padding to 0 so a recycled type-1 holder does not keep
                // it.
                if (o.businessType == 1) {
                    holder.getTextView(R.id.tv_money)
                            .setPadding(0, (int) getResources().getDimension(R.dimen.dp_18), 0, 0);
                    holder.getTextView(R.id.tv_money1)
                            .setPadding(0, (int) getResources().getDimension(R.dimen.dp_18), 0, 0);
                    holder.setText(R.id.tv_title, "消费红包");
                    holder.setText(R.id.tv_title1, "消费红包");

                    if (o.status == 0) {
                        holder.getView(R.id.tv_money).setBackgroundResource(R.mipmap.ic_redpacket3);
                        holder.getView(R.id.tv_money1).setBackgroundResource(R.mipmap
                                .ic_redpacket3);
                    } else {
                        holder.getView(R.id.tv_money).setBackgroundResource(R.mipmap
                                .ic_redpacket4);
                        holder.getView(R.id.tv_money1).setBackgroundResource(R.mipmap
                                .ic_redpacket4);
                    }
                } else {
                    holder.getTextView(R.id.tv_money).setPadding(0, 0, 0, 0);
                    holder.getTextView(R.id.tv_money1).setPadding(0, 0, 0, 0);
                    if (o.status == 0) {
                        holder.getView(R.id.tv_money).setBackgroundResource(R.mipmap
                                .ic_redpacket1);
                        holder.getView(R.id.tv_money1).setBackgroundResource(R.mipmap
                                .ic_redpacket1);
                    } else {
                        holder.getView(R.id.tv_money).setBackgroundResource(R.mipmap
                                .ic_redpacket2);
                        holder.getView(R.id.tv_money1).setBackgroundResource(R.mipmap
                                .ic_redpacket2);
                    }
                    holder.setText(R.id.tv_title, "分享红包");
                    holder.setText(R.id.tv_title1, "分享红包");
                }

                holder.setText(R.id.detail, o.detail);
                holder.setText(R.id.detail1, o.detail);
            }
        });
    }

    /**
     * The details screen receives the packet's businessType under "TYPE" and its id under "ID".
     */
    private void intoRedpacketDetail(RedpacketListResult
                                             .DataBean.ListBean o) {
        startActivity(new Intent(context, RedPacketDetailsActivity.class)
        .putExtra("TYPE",o.businessType)
        .putExtra("ID",o.id));
    }


    private void initContent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the list instead of appending.
                pageNum = 1;
                addData(false, false, 0);
                // The 2500 ms delay only caps the spinner; onSuccess and onFail stop it earlier
                // when the reply arrives.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum advances only when more rows remain; otherwise the user gets a toast and
                // no request is sent.
                if (hasNextPage) {
                    pageNum++;
                    addData(false, false, 0);
                } else {
                    getBasicActivity().showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });

    }

    /**
     * Sends the packet id as a string with an empty parameter map.
     */
    private void openRedPacket(RedpacketListResult.DataBean.ListBean o) {
        RedPacketAPi.openRedPacket(getBasicActivity(), o.id + "", new HashMap<>(), new
                Callback<OpenRedpacketResult>() {
                    @Override
                    public void onSuccess(OpenRedpacketResult redpacketListResult) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key", redpacketListResult.data);
                        // Updating the row in place and notifying the adapter redraws it as opened
                        // with the amounts just received, without reloading the list.
                        o.status = 1;
                        o.actualAmount = (float) redpacketListResult.data.openAmount;
                        o.integralAmount = (float) redpacketListResult.data.openIntegral;
                        o.receiveTime = redpacketListResult.data.receiveTime;
                        redpacketListResult.data.count = 0;
                        adapter.notifyDataSetChanged();
                        // Type 1 packets go to the details screen; any other type shows the
                        // receive screen with the result bundled under "key".
                        if (o.businessType == 1) {
                            intoRedpacketDetail(o);
                        }else{
                            startActivity(ReceiveRedpacketActivity.class, bundle);

                        }

                    }

                    // On failure nothing changes, so the row stays unopened and can be tapped
                    // again.
                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    @Override
    protected void initData() {


    }

    /**
     * isVip forces page 1. The request is sent only when index is 0, and showDialog is passed
     * through to redList.
     */
    public void addData(boolean showDialog, boolean isVip, int index) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (isVip) {
            pageNum = 1;
        }
        if (index == 0) {
            index++;
            // A positive type is sent as the businessType filter; 0 or below requests every type.
            if (type > 0) hashMap.put("businessType", type + "");
            hashMap.put("pageNum", pageNum + "");
            hashMap.put("pageSize", pageSize + "");
            RedPacketAPi.redList(getBasicActivity(), showDialog, hashMap, this);
        }
    }

    @Override
    public void onSuccess(RedpacketListResult redpacketListResult) {
        // Both indicators are stopped here, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum == 1) {
            list.clear();
        }

        // An empty or missing first page swaps the list for the nothingOrder view; an empty later
        // page leaves the current rows showing.
        if (pageNum == 1 && (redpacketListResult.data == null || redpacketListResult.data.list == null
                || redpacketListResult.data.list.size() <= 0)) {
            nothingOrder.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            nothingOrder.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }


        if (redpacketListResult.data != null && redpacketListResult.data.list != null) {
            list.addAll(redpacketListResult.data.list);
            adapter.notifyDataSetChanged();
            // For example, with total 25 the list holds 20 rows after page 2, so more remain;
            // after page 3 it holds 25 and load-more stops.
            if (redpacketListResult.data.total > list.size()) {
                hasNextPage = true;
            } else {
                hasNextPage = false;
            }
        }


    }

    @Override
    public void onFail(String msg) {
        // The empty footer appears only when a failure leaves no rows at all.
        if (list.size() < 1) {
            adapter.setFootViewVisible(View.VISIBLE);
        } else {
            adapter.setFootViewVisible(View.GONE);
        }
        // A failed later page is requested again on the next load.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }
}
