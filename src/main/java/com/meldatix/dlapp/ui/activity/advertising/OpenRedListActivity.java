/*
 * Shows the result of claiming one ad red packet: the amount passed in as receiveAmount goes
 * straight into the header, and the list of claimers is fetched by adRedId. initView builds the
 * RecyclerView around mList, which the adapter shares. initData's callback therefore refills that
 * same list in place and calls notifyDataSetChanged instead of creating a new adapter.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OpenRedListAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AdOpenRedDetailEntity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;

/**
 * 广告红包领取结果：本人领到的金额和该红包的领取记录
 */
public class OpenRedListActivity extends BaseActivity {
    /**
     * Shared with the adapter, so replace its contents and never the list object, or the adapter
     * stops seeing updates.
     */
    private ArrayList<AdOpenRedDetailEntity.DataBean.ReceivedRedListBean> mList = new ArrayList<>();
    private OpenRedListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_red_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        ((TextView) findViewById(R.id.common_head_title)).setText("红包详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_open_red_amount)).setText(getIntent().getStringExtra("receiveAmount") + "消费积分");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_open_red);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new OpenRedListAdapter(context, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        RestClients.getClient().getAdOpenRedDetail(getIntent().getStringExtra("adRedId")).enqueue(new Callback<AdOpenRedDetailEntity>() {
            @Override
            public void onResponse(Response<AdOpenRedDetailEntity> response) {
                // An HTTP error status goes to isLogin from the base class, and the list and count
                // are left unchanged.
                if (!response.isSuccess()) {
                    isLogin(response.code());
                    return;
                }
                AdOpenRedDetailEntity entity = response.body();
                // Code 0 is success. Clearing first keeps a repeated load from doubling the rows,
                // and a null data or list leaves the list empty with a count of 0.
                if (entity.code == 0) {
                    mList.clear();
                    if (entity.data != null && entity.data.receivedRedList != null) {
                        mList.addAll(entity.data.receivedRedList);
                    }
                    ((TextView) findViewById(R.id.tv_open_red_count)).setText("已有" + mList.size() + "人领取");
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any other code shows the text ApiResultEnum picks for that code and the
                    // server message.
                    showToast(ApiResultEnum.valueOfCodeMessage(entity.code, entity.message));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }
}
