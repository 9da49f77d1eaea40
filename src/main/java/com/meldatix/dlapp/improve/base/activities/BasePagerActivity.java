/*
 * Builds the pager in initWidget. Fragments and titles from the two abstract methods go into one
 * BaseFragmentPagerAdapter, which the ViewPager and TabLayout share, index by index.
 */
package com.meldatix.dlapp.improve.base.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Toolbar + TabLayout + ViewPager 的 Activity 基类，页面与标题按下标一一对应。
 * 自定义布局需含 id 为 tabLayout 的 TabLayout 与 viewPager 的 ViewPager。
 */
public abstract class BasePagerActivity extends BaseDarkToolBarActivity {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;

    @Override
    protected int getContentView() {
        return R.layout.base_pager_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Looked up with plain findViewById, so a layout lacking either id leaves the field null
        // and fails at setAdapter or setupWithViewPager below.
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        adapter.resetFragments(getFragments());
        adapter.resetTitles(getTitles());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected abstract List<Fragment> getFragments();

    protected abstract String[] getTitles();
}
