/*
 * Shows the product list of one category. The toolbar title and the category id both come from the
 * launching intent's "title" and "redirectId" extras.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

/**
 * 二级列表：首页分类入口 redirectId 对应分类的商品列表
 */
public class SecondListActivity extends BaseDarkToolBarActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_second_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle(getIntent().getStringExtra("title"));
        // If the intent has no "redirectId" extra, getStringExtra yields null and that null is
        // passed on to the fragment.
        addFragment(R.id.fragment_container, SecondListFragment.newInstance(getIntent().getStringExtra("redirectId")));
    }
}
