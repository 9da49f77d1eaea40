/*
 * Shows a card list through the shared recycler fragment: newInstance builds the fragment together
 * with its presenter for one card type, and getAdapter supplies the card row adapter.
 */
package com.meldatix.dlapp.improve.partner.card;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.partner.PartnerCard;

public class PartnerCardFragment extends BaseRecyclerFragment<PartnerCardContract.IPresenter, PartnerCard>
        implements PartnerCardContract.IView {

    public static PartnerCardFragment newInstance(int cardType) {
        PartnerCardFragment instance = new PartnerCardFragment();
        // The presenter's constructor calls setPresenter on this fragment, so the new object needs
        // no reference kept here.
        new PartnerCardPresenter(instance, cardType);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_empty;
    }

    @Override
    protected BaseRecyclerAdapter<PartnerCard> getAdapter() {
        return new PartnerCardAdapter(this);
    }

    @Override
    protected void onItemClick(PartnerCard partnerCard, int position) {

    }

}
