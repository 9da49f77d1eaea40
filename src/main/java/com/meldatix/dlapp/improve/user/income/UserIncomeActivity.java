/*
 * Hosts a two-page pager of income fragments: one page is built with type 0 and the other with
 * type 1, and the tab titles come from a string array resource. The base pager activity asks for
 * the fragments and titles, while this class supplies them and sets the toolbar title and tab
 * indicator.
 */
package com.meldatix.dlapp.improve.user.income;

import android.support.v4.app.Fragment;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BasePagerActivity;
import com.meldatix.dlapp.improve.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/*
* @Description : 用户消费积分、抵用积分
*/
public class UserIncomeActivity extends BasePagerActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("我的收益");
        TabLayoutUtils.setTabIndicatorWidth(mTabLayout, 50, 50);
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserIncomeFragment.newInstance(0));
        fragments.add(UserIncomeFragment.newInstance(1));

        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return mContext.getResources().getStringArray(R.array.integrals_titles);
    }
}
