/*
 * Hosts the store page: registers itself with AppManager so the store header's back button can
 * close it, then places the store fragment built from the millId extra.
 */
package com.meldatix.dlapp.improve.shop.goodsStore;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseToolBarActivity;

public class GoodsStoreActivity extends BaseToolBarActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_goods_store;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AppManager.getInstance().addActivity(this);
        addFragment(R.id.fragment_container, GoodsStoreFragment.newInstance(getIntent().getStringExtra("millId")));
    }
}
