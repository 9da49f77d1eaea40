/*
 * Ties the voucher list view and presenter to each other on top of the shared list base contracts,
 * adding no methods.
 */
package com.meldatix.dlapp.improve.partner.voucher;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.partner.PartnerVoucher;

public interface PartnerVoucherContract {

    interface IView extends BaseListView<PartnerVoucherContract.IPresenter, PartnerVoucher> {

    }

    interface IPresenter extends BaseListPresenter {

    }

}
