/*
 * Shows one red packet's totals and, for consumption packets, a paged list of the users who spent
 * it. initData reads the "TYPE" and "ID" extras and creates mApiService before getDetails and
 * getConsumption run, since both calls depend on them. getDetails fills the header amounts.
 * getConsumption requests ten rows per page into the shared data list, which the adapter displays.
 * The first page loads on open for type 1, and later pages load on each pull-up. The avatar comes
 * from the cached "userinfor" JSON.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ConsumptionRedEntity;
import com.meldatix.dlapp.entity.RedPacketDetailsEntity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;
import com.meldatix.dlapp.widget.recycler.QuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

/**
 * 消费、分享红包
 */

public class RedPacketDetailsActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.red_details_integral_consumption) TextView tvConsumptionIntegral;//消费积分
    @BindView(R.id.red_details_integral_voucher) TextView tvVoucherIntegral;//抵用积分
    @BindView(R.id.red_details_rv) RecyclerView rv;//消费列表
    @BindView(R.id.red_packet_hint3) TextView redPacketHint3 ;//底部提示
    @BindView(R.id.red_details_num) TextView tvNum;//金额
    @BindView(R.id.redpacket_image) CircleImageView redpacketImage;//头像
    @BindView(R.id.red_details_hint) TextView redDetailsHint ;
    @BindView(R.id.red_details_refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.red_details_bottom) LinearLayout redDetailsBottom;
    @BindView(R.id.red_details_ll) LinearLayout redDetailsLl;

    /**
     * Backing list handed to the adapter; getConsumption clears it for page 1, appends later pages
     * and then notifies the adapter.
     */
    private List<ConsumptionRedEntity.DataBean.ListBean> data = new ArrayList<>();

    private ApiService mApiService;
    private QuickAdapter adapter;
    /**
     * -1 when the "TYPE" extra is absent, which falls into the sharing branch of initData.
     */
    private int businessType;
    private String redId;
    /**
     * Next page to request; it starts at 1 and advances only after a code 0 response, so a failed
     * request is retried with the same number.
     */
    private int pageNum = 1;
    private UserEntity userEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_red_packet_details;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The avatar loads only when a cached user exists and its avatar is non-empty; the parsed
        // JSON must contain data.userInfo.
        if(getAcache("userinfor")!=null){
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            if (userEntity.data.userInfo.avatar!= null&&userEntity.data.userInfo.avatar.length()>0) {
                ImageLoaderUtils.loadGoodsImage(Glide.with(mContext), redpacketImage, userEntity.data.userInfo.avatar);
            }
        }


    }

    @Override
    protected void initData() {
        mApiService =   RestClients.getClient();
        businessType = getIntent().getIntExtra("TYPE", -1);
        redId = getIntent().getStringExtra("ID");
        // Started before the adapter exists; its callback only writes the header text views, so
        // the order does not matter to it.
        getDetails();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickAdapter<ConsumptionRedEntity.DataBean.ListBean>(data) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_red_packet_details;
            }

            @Override
            public void convert(QuickAdapter.VH holder, ConsumptionRedEntity.DataBean.ListBean data, int position) {
                holder.setText(R.id.item_red_details_user, data.nickName);
                holder.setText(R.id.item_red_details_datetime, data.createTime);
                // Each row shows actualAmount plus honorPoints, e.g. 3 and 0.5 give 3.5 before
                // formatting.
                holder.setText(R.id.item_red_details_num, StringUtils.toDecimalString2(data.actualAmount+data.honorPoints));
            }
        };
        rv.setAdapter(adapter);

        // Pull-down refresh is off, so paging forward is the only way the list changes after
        // opening.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                    getConsumption();
                    // The footer is stopped when the page response or failure arrives.
            }
        });
        // The load-more listener above is attached for every type, but only type 1 requests the
        // first page here.
        if(businessType == 1){
            setTitle("消费红包");
            getConsumption();
        }else{
            setTitle("分享红包");

        }
    }
    /**
     * Total shown is actualAmount plus honorPoints plus integralAmount, e.g. 10, 2 and 3 give 15,
     * while the two sub-fields show actualAmount and integralAmount alone. A non-zero code shows a
     * toast built by ApiResultEnum, and HTTP errors and failures change nothing.
     */
    private void getDetails() {
        Call<RedPacketDetailsEntity> call = mApiService.getRedDetails(redId);
        call.enqueue(new retrofit.Callback<RedPacketDetailsEntity>() {
            @Override
            public void onResponse(Response<RedPacketDetailsEntity> response) {
                if (response.isSuccess()) {
                    RedPacketDetailsEntity redPacketDetailsEntity = response.body();
                    if (redPacketDetailsEntity.code == 0) {
                        RedPacketDetailsEntity.DataBean data = redPacketDetailsEntity.data;
                        tvNum.setText(""+StringUtils.toDecimalString2(data.actualAmount+data.honorPoints+data.integralAmount));
                        tvConsumptionIntegral.setText(StringUtils.toDecimalString2(redPacketDetailsEntity.data.actualAmount));
                        tvVoucherIntegral.setText(StringUtils.toDecimalString2(redPacketDetailsEntity.data.integralAmount));
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(redPacketDetailsEntity.code,redPacketDetailsEntity.message));
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }





    private void getConsumption() {
        // Requests page pageNum with a page size of 10 for this packet id.
        Call<ConsumptionRedEntity> call = mApiService.getConsumptionRedDetails(redId, pageNum, 10);
        call.enqueue(new retrofit.Callback<ConsumptionRedEntity>() {

            @Override
            public void onResponse(Response<ConsumptionRedEntity> response) {
                // Called first in both callbacks so the load-more footer stops whatever the
                // outcome.
                refreshLayout.finishLoadMore();
                if (response.isSuccess()) {
                    ConsumptionRedEntity consumptionRedEntity = response.body();
                    if (consumptionRedEntity.code == 0) {
                        // Page 1 replaces the list; a later page with no rows shows the
                        // no-more-data toast, and pageNum still advances below.
                        if (pageNum == 1) {
                            data.clear();
                        } else {
                            if (consumptionRedEntity.data.list == null || consumptionRedEntity.data.list.size() == 0) {
                                showToast("没有更多数据了");
                            }
                        }
                        // A null list adds nothing but still refreshes the adapter and bumps the
                        // page.
                        if (consumptionRedEntity.data.list != null) {
                            data.addAll(consumptionRedEntity.data.list);
                        }
                        adapter.notifyDataSetChanged();
                        pageNum ++;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                refreshLayout.finishLoadMore();
                // String concatenation keeps the log call working when the throwable has no
                // message.
                Log.i("TAG", t.getMessage()+"--------");
            }
        });
    }
}
