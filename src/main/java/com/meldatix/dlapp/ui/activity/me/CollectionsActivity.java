/*
 * Shows the user's collections as two swipeable pages, CollectionFragment and
 * CollectionSupplyFragment, with a TabLayout above them. initData reads the start page from the
 * intent, builds the fragment list and the adapter, selects the start page and only then links the
 * tabs. The right-hand header text toggles the isChex flag. Each toggle is pushed to the first
 * fragment only; the second page never receives it.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.ui.fragment.CollectionFragment;
import com.meldatix.dlapp.ui.fragment.CollectionSupplyFragment;
import com.meldatix.dlapp.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的收藏(商品、店铺)
 */
public class CollectionsActivity extends BaseActivity {
    @BindView(R.id.collection_tab)
    TabLayout tabLayout;
    @BindView(R.id.collection_vp)
    ViewPager viewPager;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_txt)
    TextView tvRight;
    @BindView(R.id.collections_ll)
    LinearLayout collectionsLl;

    /**
     * Start tab index from the PAGE_NO extra; it defaults to 0, the first tab, when the extra is
     * missing.
     */
    private int page;
    private MyAdapter adapter = null;
    /**
     * The order must match titles: position 0 is CollectionFragment with "商品", and position 1 is
     * CollectionSupplyFragment with "店铺". The adapter reads both arrays by position.
     */
    private List<android.support.v4.app.Fragment> fragmentList = new ArrayList<>();
    private String[] titles = new String[]{"商品", "店铺"};
    /**
     * Starts true, so the first tap on the header button sends false to collectionFragment, the
     * second sends true, and so on.
     */
    private boolean isChex = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_collections;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(this.getResources().getString(R.string.me_collections));
        tvRight.setText("管理");
    }

    @Override
    public void initData() {
        page = getIntent().getIntExtra("PAGE_NO",0);
        CollectionFragment collectionFragment = new CollectionFragment();
        fragmentList.add(collectionFragment);
        CollectionSupplyFragment collectionSuoolyFragment = new CollectionSupplyFragment();
        fragmentList.add(collectionSuoolyFragment);
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(page);
        // Called after setAdapter so the tabs are built from the adapter's page titles and follow
        // the current item.
        tabLayout.setupWithViewPager(viewPager);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChex){
                    isChex = false;
                    collectionFragment.setChex(false);
                }else{
                    isChex = true;
                    collectionFragment.setChex(true);
                }
            }
        });
    }
    /**
     * Serves the pages straight from fragmentList. getCount is the list size, and getPageTitle
     * indexes titles, so the two must stay the same length.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
