/*
 * Binds RedPacketActivity's title, right image, pager and tab views to views in the given source
 * by id. unbind sets those four fields back to null. Each lookup is required and type-checked, so
 * a missing or wrongly typed view fails during construction.
 */
package com.meldatix.dlapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

/****
 * Description: RedPacketActivity UI 绑定
 */
public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public RedPacketActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        // imgRight must be an ImageView here, because initView shows it without any cast.
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'imgRight'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.collection_tab, "field 'tabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgRight = null;
        target.viewPager = null;
        target.tabLayout = null;

        // Releasing the reference keeps this binding from holding the activity after it is
        // unbound.
        this.target = null;
    }
}
