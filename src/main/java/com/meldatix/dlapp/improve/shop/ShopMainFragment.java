/*
 * Hosts the shop home: a tab strip over a ViewPager, with one page per goods category and a home
 * page placed second. Pages come from the category list held by AppOperator, and each tab gets a
 * custom title view. Selecting a page moves the highlight background and bold text from the
 * previous tab to the new one through setTitleText, with mCurrentItem tracking the old tab. On
 * each resume with an access token, the unread badge and the daily sign-in icon are refreshed from
 * the API.
 */
package com.meldatix.dlapp.improve.shop;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BasePagerFragment;
import com.meldatix.dlapp.improve.message.MessageBoxActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.shop.home.ShopHomeFragment;
import com.meldatix.dlapp.improve.shop.other.ShopCatePagerFragment;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.improve.user.sign.UserSignActivity;
import com.meldatix.dlapp.improve.utils.DateUtils;
import com.meldatix.dlapp.network.model.message.MessageUnreadCount;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.quavelor.library.utils.Pair;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopMainFragment extends BasePagerFragment {

    public static ShopMainFragment newInstance() {
        return new ShopMainFragment();
    }

    @BindView(R.id.ll_head)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_msg_count)
    TextView mTvMsgCount;
    @BindView(R.id.iv_signin)
    ImageView mIvSignin;
    @BindView(R.id.fab_shopping_cart)
    FloatingActionButton mFabShoppingCart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_shop;
    }

    /**
     * Index of the highlighted tab. It starts at 0 and is updated after each page change, so the
     * next change knows which tab to clear.
     */
    private int mCurrentItem;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        measureTitleBarHeight(mLinearLayout);
        // Registered before setCurrentItem(1), so the initial jump also runs onPageSelected and
        // styles the tab at position 1.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitleText(false, mCurrentItem);
                setTitleText(true, position);
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on index 1, the slot where getFragmentsAndTitles puts the home page whenever there
        // is at least one category.
        mViewPager.setCurrentItem(1);

        mFabShoppingCart.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(ShoppingCarActivity.class);
            }
        });
    }

    @Override
    protected Pair<List<Fragment>, String[]> getFragmentsAndTitles() {
        List<ShopGoodsCategory> mCategoryList = AppOperator.getInstance().getCategoryList();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Home goes in just before the category at index 1: categories A, B and C give the pages
        // A, Home, B, C.
        int index = 0;
        for (ShopGoodsCategory item : mCategoryList) {
            if (index == 1) {//第二个放首页
                fragments.add(ShopHomeFragment.newInstance());
                titles.add("首页");
            }
            fragments.add(ShopCatePagerFragment.newInstance(item.getId()));
            titles.add(item.getDisplayName());
            index++;
        }
        // With one category the loop never reaches index 1, so Home is appended and the pages are
        // A, Home. With no categories this yields Home alone, a single page.
        if (fragments.size() < 2) {//至少两页数据
            fragments.add(ShopHomeFragment.newInstance());
            titles.add("首页");
        }
        return Pair.of(fragments, titles.toArray(new String[0]));
    }

    @Override
    protected void setupTabView() {
        final int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // setTitleText finds the title inside tab.getCustomView(), so it needs these
                // custom views; a tab left without one is skipped there.
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(v -> {

                    });

                }
            }
        }
        // A single tab hides the strip entirely. More than five tabs switch it to scrollable mode
        // instead of fitting every tab to the width.
        if (tabCount < 2) {
            mTabLayout.setVisibility(View.GONE);
        }

        if (tabCount > 5) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /***
     * item布局
     *
     * @param position
     */
    private View getTabView(int position) {

        // Inflated without a parent. The title text comes from the adapter's page title for the
        // same position.
        View view = mInflater.inflate(R.layout.layout_tab_shop, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        tvTitle.setText(mAdapter.getPageTitle(position));
        return view;
    }


    /**
     * 切换条目颜色
     *
     * @param b true 选中,font,false 反之
     */
    private void setTitleText(boolean b, int position) {
        // A selected tab gets a background that depends on its position. With four tabs, position
        // 0 takes the left image, 3 the right, and 1 or 2 the middle. A single tab counts as first
        // and takes the left image. Deselecting removes the background and the bold.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView mTextView = (TextView) view.findViewById(R.id.tv_tab_title);
                if (b) {
                    if (position == 0) {
                        mTextView.setBackgroundResource(R.mipmap.ic_tab_select_left);
                    } else if (position == mTabLayout.getTabCount() - 1) {
                        mTextView.setBackgroundResource(R.mipmap.ic_tab_select_right);
                    } else {
                        mTextView.setBackgroundResource(R.mipmap.ic_tab_select_middle);
                    }
                } else {
                    mTextView.setBackgroundResource(0);
                }
                mTextView.getPaint().setFakeBoldText(b);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes need a token, so signed-out users keep whatever badge and icon were last
        // shown.
        if (SharedPreferenceUtil.hasAccessToken()) {
            getUnReadInfo();
            checkSignCheckIn();
        }
    }

    @OnClick({R.id.iv_signin, R.id.tv_search, R.id.message_box})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClickUtils.check reports true for this view id, so such a
        // click opens nothing.
        if (NoDoubleClickUtils.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_signin://签到
                //判断是否有accessToken,
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    //去签到
                    startActivity(new Intent(mContext, UserSignActivity.class));
                }
                break;
            case R.id.tv_search:
                startActivity(ShopSearchActivity.class);
                break;
            case R.id.message_box://消息盒子
                //判断是否有accessToken,
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    //去消息中心
                    startActivity(MessageBoxActivity.class);
                }
                break;
        }
    }

    private void checkSignCheckIn() {
        getApiService().getSignList().enqueue(new ApiResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                boolean isSignCheckIn = false;
                // Only the third dash-separated field is compared with getToday(). An entry ending
                // in -07 matches when getToday() returns 7, whatever its other fields hold.
                // Entries with fewer than three fields are ignored, and a non-numeric third field
                // makes parseInt throw.
                int mToday = DateUtils.getToday();
                if (data != null && !data.isEmpty()) {
                    for (String s : data) {
                        String[] signDate = s.split("-");
                        if (signDate.length >= 3) {
                            int day = Integer.parseInt(signDate[2]);
                            if (day == mToday) {//已签到
                                isSignCheckIn = true;
                            }
                        }
                    }
                }
                // A null or empty list leaves isSignCheckIn false, which gives the unsigned icon.
                // The flag is also stored through AppOperator under daily_sign_checkin.
                mIvSignin.setImageResource(isSignCheckIn ? R.mipmap.ic_sign_home : R.mipmap.ic_sign_home_false);
                AppOperator.getInstance().putBoolean("daily_sign_checkin", isSignCheckIn);
            }

            // A failed request leaves the icon and the stored flag as they were.
            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getUnReadInfo() {
        getApiService().getMessageUnreadCount("0,1,2").enqueue(new ApiResultCallback<List<MessageUnreadCount>>() {
            @Override
            public void onSuccess(List<MessageUnreadCount> data) {
                // The badge shows the sum of the counts across all returned entries.
                int count = 0;
                for (MessageUnreadCount item : data) {
                    count += item.getCount();
                }
                showMsgCount(count);
            }

            @Override
            public void onFailure(ApiException e) {
                // A failure hides the badge by treating the count as zero.
                showMsgCount(0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showMsgCount(int count) {
        // The null check skips the update when the badge view is not bound. Counts of 100 or more
        // read 99+, so 99 shows as 99 and 150 as 99+; zero or less hides the badge.
        if (mTvMsgCount != null) {
            mTvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvMsgCount.setText(count >= 100 ? "99+" : String.valueOf(count));
        }
    }
}
