/*
 * Ties the card list view and presenter to each other on top of the shared list base contracts,
 * adding no methods.
 */
package com.meldatix.dlapp.improve.partner.card;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.partner.PartnerCard;

public interface PartnerCardContract {

    interface IView extends BaseListView<PartnerCardContract.IPresenter, PartnerCard> {

    }

    interface IPresenter extends BaseListPresenter {

    }

}
