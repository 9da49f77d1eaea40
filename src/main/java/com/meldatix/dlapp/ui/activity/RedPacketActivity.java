/*
 * Hosts tabbed packet lists: each tab is a RedPacketFragment told its position through a "type"
 * argument. initData reads the starting page from the PAGE_NO extra, installs the adapter, links
 * the tabs to the pager and then selects that page. Tab titles and tab count come from the
 * red_packet string array, and fragments are cached in a fixed array of three.
 */
package com.meldatix.dlapp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.ui.fragment.RedPacketFragment;

/***
 * Description:    红包页面
 */
public class RedPacketActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;// 标题
    @BindView(R.id.common_head_right_img)
    ImageView imgRight;
    @BindView(R.id.collection_vp)
    ViewPager viewPager;
    @BindView(R.id.collection_tab)
    TabLayout tabLayout;
    private int page;// 初始页
    /**
     * Indexed by tab position in getItem, so the red_packet array must have no more than three
     * entries or getItem throws ArrayIndexOutOfBoundsException.
     */
    private RedPacketFragment[] fragments = new RedPacketFragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_collections;
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.reds));
        imgRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // With no extra the first tab, 0, is chosen.
        page = getIntent().getIntExtra("PAGE_NO", 0);
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), context));
        // A limit of 2 keeps both neighbours on each side alive. With three tabs, all three
        // fragments stay created while any one of them is showing.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Called after setupWithViewPager, so the tab strip follows the selected page. For
        // example, PAGE_NO 2 opens on the third tab.
        viewPager.setCurrentItem(page);
    }

    /**
     * 选项卡
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private String[] tabTitles;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context){
            super(fm);
            this.context = context;
            tabTitles = context.getResources().getStringArray(R.array.red_packet);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            // Creates each fragment once and reuses the cached instance. The arguments are
            // replaced with a fresh bundle whose type equals the position, for example type 1 for
            // the second tab.
            if(fragments[position] == null) {
                fragments[position] = new RedPacketFragment();
            }
            fragments[position].setArguments(bundle);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            return tabTitles[position];
        }
    }
}
