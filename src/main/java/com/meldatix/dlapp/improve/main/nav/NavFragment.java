/*
 * Bottom navigation that switches tab fragments inside a container owned by the host. onCreateView
 * builds the four buttons and gives each its icon, title and fragment class. setup must run after
 * that: it stores the fragment manager, container and reselect listener, and gives each button any
 * fragment already present under its tag. Each switch to another tab runs one transaction that
 * hides the other tabs' fragments and shows the chosen one, creating it first if needed, so
 * fragments stay alive instead of being replaced. Tapping the current tab runs no transaction and
 * only notifies the listener.
 */
package com.meldatix.dlapp.improve.main.nav;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.home.ShopHomeVFragment;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarNewFragment;
import com.meldatix.dlapp.improve.user.UserMainNewFragment;
import com.meldatix.dlapp.ui.activity.classification.ClassificationFragment;

/**
 * 主界面底部导航：0 首页，1 分类，2 购物车，3 我的。
 * 切换时在 setup 指定的容器中显示对应 Fragment（首次切到时创建），重复点击当前 tab 时回调 onReselect。
 */
public class NavFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled in onCreateView and null before it, which select checks for; array order gives the
     * indices select(int) accepts.
     */
    private NavigationButton[] mNavButtons;
    /**
     * Null until the first switch; doSelect compares against it to tell a reselect from a switch.
     */
    private NavigationButton mCurrentNavButton;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnNavigationReselectListener mOnNavigationReselectListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav, container, false);
        mNavButtons = new NavigationButton[]{
                (NavigationButton) root.findViewById(R.id.nav_item_home),
                (NavigationButton) root.findViewById(R.id.nav_item_cate),
                (NavigationButton) root.findViewById(R.id.nav_item_cart),
                (NavigationButton) root.findViewById(R.id.nav_item_me)};
        // init also sets each button's tag to the class name, and that tag becomes the fragment
        // tag used to find the fragment again after recreation.
        mNavButtons[0].init(R.drawable.nav_ic_home, "首页", ShopHomeVFragment.class);
        mNavButtons[1].init(R.drawable.nav_ic_cate, "分类", ClassificationFragment.class);
        mNavButtons[2].init(R.drawable.nav_ic_cart, "购物车", ShoppingCarNewFragment.class);
        mNavButtons[3].init(R.drawable.nav_ic_me, "我的", UserMainNewFragment.class);
        for (NavigationButton button : mNavButtons) {
            // All four buttons share this fragment's onClick.
            button.setOnClickListener(this);
        }
        return root;
    }

    /**
     * @param containerId 显示 tab 内容的容器
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnNavigationReselectListener listener) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        mOnNavigationReselectListener = listener;
        // 重建时沿用已添加的 Fragment
        for (NavigationButton button : mNavButtons) {
            // findFragmentByTag gives null for tabs never opened, which leaves them to be created
            // on first selection.
            button.setFragment(fragmentManager.findFragmentByTag(button.getTag()));
        }
        // Always starts on the home tab; on a fresh instance nothing is current yet, so this first
        // switch also hides any restored fragment of another tab.
        select(0);
    }

    /**
     * 切换到第 index 个 tab
     */
    public void select(int index) {
        // An out-of-range index, or a call before onCreateView, is ignored.
        if (mNavButtons != null && index >= 0 && index < mNavButtons.length) {
            doSelect(mNavButtons[index]);
        }
    }

    @Override
    public void onClick(View v) {
        // Only NavigationButtons are given this listener, so the cast holds.
        doSelect((NavigationButton) v);
    }

    private void doSelect(NavigationButton newButton) {
        // Reference comparison; the same button tapped twice counts as a reselect.
        if (mCurrentNavButton == newButton) {
            if (mOnNavigationReselectListener != null) mOnNavigationReselectListener.onReselect(newButton);
            return;
        }
        // Needs setup to have run, since mFragmentManager is null before it.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (NavigationButton button : mNavButtons) {
            if (button != newButton && button.getFragment() != null) ft.hide(button.getFragment());
        }
        if (newButton.getFragment() == null) {
            // Created from the class name with no arguments and tagged with that same name, so
            // setup can recover it by tag.
            Fragment fragment = Fragment.instantiate(mContext, newButton.getClx().getName());
            ft.add(mContainerId, fragment, newButton.getTag());
            newButton.setFragment(fragment);
        } else {
            ft.show(newButton.getFragment());
        }
        // commit schedules the transaction; the fragment change appears once the manager runs it,
        // while the button highlight below changes at once.
        ft.commit();
        if (mCurrentNavButton != null) mCurrentNavButton.setSelected(false);
        newButton.setSelected(true);
        mCurrentNavButton = newButton;
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }
}
