/*
 * Supplies a ViewPager with page fragments and tab titles, matched by index. The fragment list
 * alone sets the page count, and titles only label pages. Both reset methods replace their whole
 * sequence and notify the pager.
 */
package com.meldatix.dlapp.improve.base.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页适配器，页面与标题按下标对应
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[0];

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void resetFragments(List<Fragment> fragments) {
        mFragments.clear();
        // A null list leaves the adapter with zero pages instead of failing.
        if (fragments != null) mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void resetTitles(String[] titles) {
        mTitles = titles == null ? new String[0] : titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than the fragment list: with 3 fragments and 2 titles, page 2 gets
        // an empty title.
        return position < mTitles.length ? mTitles[position] : "";
    }
}
