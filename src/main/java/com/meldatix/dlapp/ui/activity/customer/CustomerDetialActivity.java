/*
 * Shows the customer service detail layout under a dark toolbar titled "客服".
 */
package com.meldatix.dlapp.ui.activity.customer;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

public class CustomerDetialActivity extends BaseDarkToolBarActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_customer_detial;
    }

    @Override
    protected void initWidget() {
        // The super call runs first so the base toolbar setup is done before its title is set.
        super.initWidget();
        setToolBarTitle("客服");
    }
}
