/*
 * Binds UserMainFragment's views from an inflated layout to its fields and sends clicks on ten of
 * those views to the fragment's single onViewClicked handler. The constructor looks up each view
 * by id and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so the listener can be removed later. unbind undoes all of this in turn: it clears
 * every target field, detaches each stored listener and then drops the target. Binding needs the
 * view hierarchy to exist already and is marked for the UI thread.
 */
package com.meldatix.dlapp.improve.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.NoScrollGridView;
import com.quavelor.library.widget.NoScrollListView;

public class UserMainFragment_ViewBinding<T extends UserMainFragment> implements Unbinder {
    /**
     * The fragment being bound; it is set to null at the end of unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Holds the iv_setting view only so unbind can remove its click listener; the other view
     * fields below play the same role for their own clickable views.
     */
    private View view2131297044;

    private View view2131298161;

    private View view2131297034;

    private View view2131297084;

    private View view2131297098;

    private View view2131297954;

    private View view2131297764;

    private View view2131297772;

    private View view2131297763;

    private View view2131297771;

    /**
     * Every lookup here is "required": a missing id or a view of the wrong class fails right away
     * instead of leaving a null field in the fragment.
     */
    @UiThread
    public UserMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the failure message, naming both the field and
        // the click method that depend on this id.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
        target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        view2131297044 = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
        // onViewClicked must tell its sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used for views
        // that have a field but no click handler.
        target.mShowUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'mShowUserInfo'", LinearLayout.class);
        target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLayoutMoney'", LinearLayout.class);
        target.mNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.lay_about_info, "field 'mNoScrollGridView'", NoScrollGridView.class);
        target.mDailyIncomeListView = Utils.findRequiredViewAsType(source, R.id.lv_daily_income, "field 'mDailyIncomeListView'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onViewClicked'");
        target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        view2131298161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvHonorPoints = Utils.findRequiredViewAsType(source, R.id.tv_honor_points, "field 'mTvHonorPoints'", TextView.class);
        target.mIvUserMark = Utils.findRequiredViewAsType(source, R.id.iv_user_mark, "field 'mIvUserMark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait' and method 'onViewClicked'");
        target.mIvPortrait = Utils.castView(view, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
        view2131297034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fans, "field 'mLayoutFans' and method 'onViewClicked'");
        target.mLayoutFans = Utils.castView(view, R.id.layout_fans, "field 'mLayoutFans'", RelativeLayout.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_card, "field 'mLayoutUserCard' and method 'onViewClicked'");
        target.mLayoutUserCard = Utils.castView(view, R.id.layout_user_card, "field 'mLayoutUserCard'", RelativeLayout.class);
        view2131297098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvFansLabel = Utils.findRequiredViewAsType(source, R.id.tv_fans_label, "field 'mTvFansLabel'", TextView.class);
        target.mTvUserCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_card_label, "field 'mTvUserCardLabel'", TextView.class);
        target.mTvRoomApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_apply_title, "field 'mTvRoomApplyTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // The toolbar's settings icon is wired to the same handler as iv_setting, so both icons
        // reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'mToolbarSetting' and method 'onViewClicked'");
        target.mToolbarSetting = Utils.castView(view, R.id.toolbar_setting, "field 'mToolbarSetting'", ImageView.class);
        view2131297954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutAppbarToolbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar_toolbar, "field 'mLayoutAppbarToolbar'", CollapsingToolbarLayout.class);
        target.mLayoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'mLayoutAppbar'", AppBarLayout.class);
        // rl_customer_service has no field in the fragment; it is looked up only to attach the
        // click listener, and the local reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onViewClicked'");
        view2131297764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_room_collection, "method 'onViewClicked'");
        view2131297772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupons, "method 'onViewClicked'");
        view2131297763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_room_apply, "method 'onViewClicked'");
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the fragment's view fields so it holds no views after teardown; it may run only once
     * per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws instead of silently doing nothing, because this.target is already
        // null after the first run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvSetting = null;
        target.mShowUserInfo = null;
        target.mLayoutMoney = null;
        target.mNoScrollGridView = null;
        target.mDailyIncomeListView = null;
        target.mTvNickname = null;
        target.mTvVipLevel = null;
        target.mTvMoney = null;
        target.mTvIntegral = null;
        target.mTvHonorPoints = null;
        target.mIvUserMark = null;
        target.mIvPortrait = null;
        target.mLayoutFans = null;
        target.mLayoutUserCard = null;
        target.mTvFansLabel = null;
        target.mTvUserCardLabel = null;
        target.mTvRoomApplyTitle = null;
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarSetting = null;
        target.mLayoutAppbarToolbar = null;
        target.mLayoutAppbar = null;

        // Each anonymous listener captures target, so clearing the listeners stops the views from
        // keeping the fragment reachable through them.
        view2131297044.setOnClickListener(null);
        view2131297044 = null;
        view2131298161.setOnClickListener(null);
        view2131298161 = null;
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131297098.setOnClickListener(null);
        view2131297098 = null;
        view2131297954.setOnClickListener(null);
        view2131297954 = null;
        view2131297764.setOnClickListener(null);
        view2131297764 = null;
        view2131297772.setOnClickListener(null);
        view2131297772 = null;
        view2131297763.setOnClickListener(null);
        view2131297763 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;

        // Cleared last so that any later unbind call hits the guard above.
        this.target = null;
    }
}
