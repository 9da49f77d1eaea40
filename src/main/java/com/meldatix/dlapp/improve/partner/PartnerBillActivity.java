/*
 * Hosts two tabs for the partner, bill records from UserBillFragment and voucher records from
 * PartnerVoucherFragment. Index i of getFragments and index i of getTitles describe the same tab,
 * so the two lists must keep the same order and length.
 */
package com.meldatix.dlapp.improve.partner;

import android.support.v4.app.Fragment;

import com.meldatix.dlapp.improve.base.activities.BasePagerActivity;
import com.meldatix.dlapp.improve.partner.voucher.PartnerVoucherFragment;
import com.meldatix.dlapp.improve.user.bill.UserBillFragment;
import com.meldatix.dlapp.improve.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人 - 消费券记录/凭证记录
 */

public class PartnerBillActivity extends BasePagerActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("消费券记录");

        TabLayoutUtils.setTabIndicatorWidth(mTabLayout, 50, 50);
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserBillFragment.newInstance("4", false)); // 账单记录
        fragments.add(PartnerVoucherFragment.newInstance(null, false)); // 凭证记录
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"账单记录", "凭证记录"};
    }
}
