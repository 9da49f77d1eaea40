/*
 * Shows bill records in the recycler list set up by the base fragment, with rows drawn by
 * UserBillAdapter. Whether it refreshes on its own at start comes from the "AutoRefreshing"
 * argument, read back in initBundle.
 */
package com.meldatix.dlapp.improve.user.bill;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.user.ProfitLogInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserBillFragment extends BaseRecyclerFragment<UserBillContract.IPresenter, ProfitLogInfo>
        implements UserBillContract.IView {

    /**
     * Defaults to true; initBundle overwrites it from the arguments.
     */
    private boolean mAutoRefreshing = true;

    /**
     * Sets only the auto-refresh flag; the caller must create the presenter itself, as
     * UserBillActivity does.
     */
    public static UserBillFragment newInstance() {
        UserBillFragment fragment = new UserBillFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("AutoRefreshing", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the no-argument factory, this one attaches its own presenter, filtered to the given
     * account types.
     */
    public static UserBillFragment newInstance(@NonNull String accountTypes, boolean isAutoRefreshing) {
        UserBillFragment fragment = new UserBillFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("AutoRefreshing", isAutoRefreshing);
        fragment.setArguments(bundle);
        Map<String, Object> queryMap = new LinkedHashMap<>();
        queryMap.put("accountTypes", accountTypes);
        // The result is not stored because the presenter's constructor registers itself on the
        // fragment through setPresenter.
        new UserBillPresenter(fragment, queryMap);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_empty;
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getBoolean returns false for a missing key; both factories put the key, so the
        // value they set is the one read.
        mAutoRefreshing = bundle.getBoolean("AutoRefreshing");
    }

    @Override
    public boolean isAutoRefreshing() {
        return mAutoRefreshing;
    }

    @Override
    protected BaseRecyclerAdapter<ProfitLogInfo> getAdapter() {
        return new UserBillAdapter(this);
    }

    /**
     * Left empty, so tapping a bill row does nothing.
     */
    @Override
    protected void onItemClick(ProfitLogInfo profitLogInfo, int position) {
    }
}
