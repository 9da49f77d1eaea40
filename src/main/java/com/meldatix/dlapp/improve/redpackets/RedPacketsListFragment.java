/*
 * Shows one page-loaded list of red packets, optionally filtered by businessType, with the list
 * and empty view tinted to fixed colours. newInstance creates the fragment and its presenter
 * together. The presenter hands itself to the fragment through setPresenter, which is why its
 * reference is not kept here. Every onResume reloads the first page, so packets opened on other
 * screens show their new state.
 */
package com.meldatix.dlapp.improve.redpackets;

import android.graphics.Color;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.redpackets.RedPackets;

import java.util.LinkedHashMap;
import java.util.Map;

public class RedPacketsListFragment extends BaseRecyclerFragment<RedPacketsListContract.IPresenter, RedPackets> implements RedPacketsListContract.IView {

    public static RedPacketsListFragment newInstance(Integer businessType) {
        RedPacketsListFragment fragment = new RedPacketsListFragment();
        Map<String, Object> queryMap = new LinkedHashMap<>();
        // A null type adds no key, so requests for this list carry no businessType filter.
        if (businessType != null) {
            queryMap.put("businessType", businessType);
        }
        new RedPacketsListPresenter(fragment, queryMap);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_empty;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        int color = Color.parseColor("#FFD9B8");
        if (mRecyclerView != null) {
            mRecyclerView.setBackgroundColor(color);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setRootBackgroundColor(color);
            mEmptyLayout.setTextViewColor(Color.parseColor("#D40D12"));
        }
    }

    @Override
    protected BaseRecyclerAdapter<RedPackets> getAdapter() {
        return new RedPacketsListAdapter(this);
    }

    @Override
    public int getNotDataErrorType() {
        return 22;
    }

    /**
     * Whole rows have no action; taps are handled on the receive icon inside the adapter.
     */
    @Override
    protected void onItemClick(RedPackets redPackets, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onLoadPageData(true);

    }
}
