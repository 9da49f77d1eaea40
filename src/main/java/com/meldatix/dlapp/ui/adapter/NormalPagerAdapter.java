/*
 * Pages a ViewPager through a fixed list of ready-made views. instantiateItem adds the view at the
 * given position to the container and returns that same view as the page key, which is why
 * isViewFromObject can compare by identity; destroyItem removes it again. The Context argument is
 * not stored.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成 View 作为各页的 PagerAdapter（引导页）
 */
public class NormalPagerAdapter extends PagerAdapter {
    private List<View> mViews;

    public NormalPagerAdapter(Context context, List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
