/*
 * A fragment base that builds a tabbed pager during widget setup. Subclasses supply the page
 * fragments and titles together, plus the layout through getLayoutId. This class wires them into a
 * pager adapter, the ViewPager and the TabLayout.
 */
package com.meldatix.dlapp.improve.base.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseFragmentPagerAdapter;
import com.quavelor.library.utils.Pair;

import java.util.List;

/**
 * TabLayout + ViewPager 的 Fragment 基类。布局需含 id 为 tabLayout 的 TabLayout 与 viewPager 的 ViewPager。
 */
public abstract class BasePagerFragment extends BaseLazyFragment {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected BaseFragmentPagerAdapter mAdapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) root.findViewById(R.id.viewPager);
        Pair<List<Fragment>, String[]> pair = getFragmentsAndTitles();
        // The child fragment manager makes the pages children of this fragment.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        mAdapter.resetFragments(pair.first);
        mAdapter.resetTitles(pair.second);
        mViewPager.setAdapter(mAdapter);
        // Runs after setAdapter so tabs are created from the adapter's page titles. setupTabView
        // runs last, once the tabs exist.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabView();
    }

    protected abstract Pair<List<Fragment>, String[]> getFragmentsAndTitles();

    /**
     * 自定义每个 tab 的样式
     */
    protected void setupTabView() {
    }
}
