/*
 * Binds and clears the ten view fields of a RedPacketAdapter.ItemViewHolder. The constructor looks
 * up each view by id in the inflated row and stores it, cast to its type, in the holder. unbind
 * sets the same fields back to null and drops the holder reference, so each binding can be cleared
 * only once.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class RedPacketAdapter$ItemViewHolder_ViewBinding<T extends RedPacketAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind knows the
   * bindings are already cleared.
   */
  protected T target;

  @UiThread
  public RedPacketAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails with an error naming the quoted field if the id
    // is absent from source or the view is not of the given class.
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.item_red_img, "field 'ivRed'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_red_type, "field 'tvType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_red_desc, "field 'tvDesc'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.item_red_datetime, "field 'tvDatetime'", TextView.class);
    target.rlGed = Utils.findRequiredViewAsType(source, R.id.item_red_get_rl, "field 'rlGed'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_red_get, "field 'tvStatus'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_red_container, "field 'rlContainer'", RelativeLayout.class);
    target.llFinished = Utils.findRequiredViewAsType(source, R.id.item_red_finished_ll, "field 'llFinished'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_red_amount, "field 'tvAmount'", TextView.class);
    target.tvGetOrNot = Utils.findRequiredViewAsType(source, R.id.item_item_red_status, "field 'tvGetOrNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRed = null;
    target.tvType = null;
    target.tvDesc = null;
    target.tvDatetime = null;
    target.rlGed = null;
    target.tvStatus = null;
    target.rlContainer = null;
    target.llFinished = null;
    target.tvAmount = null;
    target.tvGetOrNot = null;

    // Clearing the reference last means any later unbind call reaches the check above.
    this.target = null;
  }
}
