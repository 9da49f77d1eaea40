/*
 * Hosts the card list for one card type given in the intent: it checks the type, picks a toolbar
 * title and adds a PartnerCardFragment built for that type.
 */
package com.meldatix.dlapp.improve.partner.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.network.model.partner.PartnerConfig;

public class PartnerCardActivity extends BaseDarkToolBarActivity {

    private int mCardType = -1;

    /**
     * The type travels as the "cardType" extra that initBundle reads back.
     */
    public static void show(@NonNull Context context, int cardType) {
        Intent intent = new Intent(context, PartnerCardActivity.class);
        intent.putExtra("cardType", cardType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_partner_card;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        this.mCardType = bundle.getInt("cardType", -1);
        // A missing extra reads as -1, so returning false here refuses a launch without a
        // non-negative type.
        return mCardType >= 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        if (mCardType == 0) {
            setToolBarTitle("赠券记录");
        } else if (mCardType == 1) {
            // Type 1 uses the partner config's user label, keeping the fixed title when the config
            // is null or the label is empty.
            PartnerConfig config = AppOperator.getInstance().getPartnerConfig();
            String title = "我的消费券";
            if (config != null && !TextUtils.isEmpty(config.getCardLabelUser())) {
                title = config.getCardLabelUser();
            }
            setToolBarTitle(title);
        }
        addFragment(R.id.lay_container, PartnerCardFragment.newInstance(mCardType));
    }
}
