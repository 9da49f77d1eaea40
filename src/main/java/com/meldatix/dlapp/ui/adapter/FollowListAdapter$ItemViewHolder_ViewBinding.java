/*
 * Connects the five views of a follow-list row to the fields of a
 * FollowListAdapter.ItemViewHolder, and can later clear them. The constructor looks up each view
 * by id inside the source view and stores it on the holder. unbind sets those same fields to null
 * and drops the target, so it works once per binding.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;

public class FollowListAdapter$ItemViewHolder_ViewBinding<T extends FollowListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is absent or the view
    // has another class, so the row layout must contain all five ids with these types.
    target.itemFollowAvater = Utils.findRequiredViewAsType(source, R.id.item_follow_avater, "field 'itemFollowAvater'", CircleImageView.class);
    target.itemFollowLiveName = Utils.findRequiredViewAsType(source, R.id.item_follow_live_name, "field 'itemFollowLiveName'", TextView.class);
    target.itemFollowFansCount = Utils.findRequiredViewAsType(source, R.id.item_follow_fans_count, "field 'itemFollowFansCount'", TextView.class);
    target.itemFollowTv = Utils.findRequiredViewAsType(source, R.id.item_follow_tv, "field 'itemFollowTv'", TextView.class);
    target.itemCancelFollow = Utils.findRequiredViewAsType(source, R.id.item_cancel_follow, "field 'itemCancelFollow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemFollowAvater = null;
    target.itemFollowLiveName = null;
    target.itemFollowFansCount = null;
    target.itemFollowTv = null;
    target.itemCancelFollow = null;

    this.target = null;
  }
}
