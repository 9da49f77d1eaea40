/*
 * Connects the five text fields of a shipment-tracking row holder to their views by resource id,
 * and later clears them. unbind may run only once, because it throws when the target was already
 * cleared.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ExpressAdapter$ItemViewHolder_ViewBinding<T extends ExpressAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExpressAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not a TextView.
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.item_express_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_express_time, "field 'tvTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.item_express_tag, "field 'tvTag'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_express_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_express_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimeSlot = null;
    target.tvTime = null;
    target.tvTag = null;
    target.tvStatus = null;
    target.tvDesc = null;

    this.target = null;
  }
}
