/*
 * Hosts a pager with a single page, ShopHomeNewFragment, under an empty title and without custom
 * tab views. This reuses the pager frame from BasePagerFragment for one screen.
 */
package com.meldatix.dlapp.improve.shop;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BasePagerFragment;
import com.meldatix.dlapp.improve.shop.home.ShopHomeNewFragment;
import com.quavelor.library.utils.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：首页</p>
 */
public class ShopMainNewFragment extends BasePagerFragment {

    public static ShopMainNewFragment newInstance() {
        return new ShopMainNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new_shop;
    }

    /**
     * Set to each newly selected position by the listener below.
     */
    private int mCurrentItem;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected Pair<List<Fragment>, String[]> getFragmentsAndTitles() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopHomeNewFragment.newInstance());

        List<String> titles = new ArrayList<>();
        // One empty title keeps the titles array the same length as the fragment list.
        titles.add("");
        return Pair.of(fragments, titles.toArray(new String[0]));
    }

    @Override
    protected void setupTabView() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
