/*
 * Serves a fixed list of fragments to a ViewPager: page i is list element i, and the page count is
 * the list size, or zero for a null list.
 */
package com.meldatix.dlapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面就是给定的 Fragment 列表，按列表顺序
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
