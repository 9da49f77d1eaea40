/*
 * Shows nine built-in sample red-packet entries in a vertical RecyclerView, and any entry click
 * opens the consumption red-packet detail screen.
 */
package com.meldatix.dlapp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.RedPacketEntity;
import com.meldatix.dlapp.ui.activity.ConsumptionRedDetailsActivity;
import com.meldatix.dlapp.ui.adapter.RedPacketAdapter;

import java.util.ArrayList;
import java.util.List;

public class RedPacketFragment extends BaseFragment {


    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.common_rv)
    RecyclerView rv;
    private int state;
    private RedPacketAdapter adapter;
    private List<RedPacketEntity> dataSet;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_collection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Sample data is built first because the adapter is constructed with dataSet just below.
        initVData();
        Bundle bundle = getArguments();
        // Requires arguments holding an int "type"; getArguments returning null would throw here.
        state = bundle.getInt("type");
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip measuring its bounds again.
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new RedPacketAdapter(getActivity(),dataSet);
        rv.setAdapter(adapter);
        // One listener is shared by all rows, so every click opens the same detail screen with no
        // entry data passed.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ConsumptionRedDetailsActivity.class);
            }
        });

    }

    private void initVData() {
        // Each entry gets an index, a value alternating 1 and 2, a title and a value from 0 to 2,
        // in constructor order.
        dataSet= new ArrayList<>();
        dataSet.add(new RedPacketEntity(0,1,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",0));
        dataSet.add(new RedPacketEntity(1,2,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉2",1));
        dataSet.add(new RedPacketEntity(2,1,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉3",2));
        dataSet.add(new RedPacketEntity(3,2,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉3",0));
        dataSet.add(new RedPacketEntity(4,1,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",2));
        dataSet.add(new RedPacketEntity(5,2,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",0));
        dataSet.add(new RedPacketEntity(6,1,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",1));
        dataSet.add(new RedPacketEntity(7,2,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",0));
        dataSet.add(new RedPacketEntity(8,1,"成功购买YSKJ卫衣宽松巴拉巴拉巴拉巴拉巴拉",1));
    }

}
