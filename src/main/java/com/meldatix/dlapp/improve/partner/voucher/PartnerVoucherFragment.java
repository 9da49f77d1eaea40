/*
 * Shows a voucher list filtered by status through the shared recycler fragment. newInstance
 * creates the presenter for the status and stores the auto-refresh flag in the arguments, which
 * initBundle reads back and isAutoRefreshing reports to the base fragment.
 */
package com.meldatix.dlapp.improve.partner.voucher;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.partner.PartnerVoucher;

public class PartnerVoucherFragment extends BaseRecyclerFragment<PartnerVoucherContract.IPresenter, PartnerVoucher>
        implements PartnerVoucherContract.IView {

    /**
     * Defaults to true and is overwritten when initBundle reads the arguments.
     */
    private boolean mAutoRefreshing = true;

    public static PartnerVoucherFragment newInstance(Integer status, boolean autoRefreshing) {
        PartnerVoucherFragment instance = new PartnerVoucherFragment();
        Bundle bundle = new Bundle();
        // Only the flag goes into the arguments; the status is handed straight to the presenter.
        bundle.putBoolean("AutoRefreshing", autoRefreshing);
        instance.setArguments(bundle);
        new PartnerVoucherPresenter(instance, status);
        return instance;
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        super.initBundle(bundle);
        this.mAutoRefreshing = bundle.getBoolean("AutoRefreshing");
    }

    @Override
    protected BaseRecyclerAdapter<PartnerVoucher> getAdapter() {
        return new PartnerVoucherAdapter(this);
    }

    @Override
    protected void onItemClick(PartnerVoucher partnerVoucher, int position) {

    }

    @Override
    public boolean isAutoRefreshing() {
        return mAutoRefreshing;
    }
}
