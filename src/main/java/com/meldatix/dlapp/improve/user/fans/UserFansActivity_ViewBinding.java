/*
 * Binds the fans screen's five view fields from an inflated view tree and clears them again. The
 * constructor looks up each id with Butter Knife's required lookup, which throws if a view is
 * missing or has the wrong type. unbind nulls the same fields and drops the target, so it may be
 * called only once per binding.
 */
package com.meldatix.dlapp.improve.user.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class UserFansActivity_ViewBinding<T extends UserFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this id is not found.
    target.mTvFansTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_total_count, "field 'mTvFansTotalCount'", TextView.class);
    target.mTvFansDirectlyCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_directly_count, "field 'mTvFansDirectlyCount'", TextView.class);
    target.mTvFansShopCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_shop_count, "field 'mTvFansShopCount'", TextView.class);
    target.mTvFansLocalCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_local_count, "field 'mTvFansLocalCount'", TextView.class);
    target.mDialogFollowerJoin = Utils.findRequiredViewAsType(source, R.id.dialog_follower_join, "field 'mDialogFollowerJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFansTotalCount = null;
    target.mTvFansDirectlyCount = null;
    target.mTvFansShopCount = null;
    target.mTvFansLocalCount = null;
    target.mDialogFollowerJoin = null;

    // Releasing the target lets the activity be collected even if this binder is still referenced.
    this.target = null;
  }
}
