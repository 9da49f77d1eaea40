/*
 * Binds RedPacketDetailsActivity's view fields and clears them again on unbind. The constructor
 * looks up each id in the source view, checks that the view has the field's declared type and
 * writes it into the activity's @BindView field, so every field is set once the constructor
 * returns. unbind sets each of those fields and target back to null, and only one call is allowed.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketDetailsActivity_ViewBinding<T extends RedPacketDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RedPacketDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // description string names the field in that error.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.red_details_num, "field 'tvNum'", TextView.class);
    target.tvConsumptionIntegral = Utils.findRequiredViewAsType(source, R.id.red_details_integral_consumption, "field 'tvConsumptionIntegral'", TextView.class);
    target.tvVoucherIntegral = Utils.findRequiredViewAsType(source, R.id.red_details_integral_voucher, "field 'tvVoucherIntegral'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.red_details_rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.red_details_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.redpacketImage = Utils.findRequiredViewAsType(source, R.id.redpacket_image, "field 'redpacketImage'", CircleImageView.class);
    target.redDetailsHint = Utils.findRequiredViewAsType(source, R.id.red_details_hint, "field 'redDetailsHint'", TextView.class);
    target.redPacketHint3 = Utils.findRequiredViewAsType(source, R.id.red_packet_hint3, "field 'redPacketHint3'", TextView.class);
    target.redDetailsBottom = Utils.findRequiredViewAsType(source, R.id.red_details_bottom, "field 'redDetailsBottom'", LinearLayout.class);
    target.redDetailsLl = Utils.findRequiredViewAsType(source, R.id.red_details_ll, "field 'redDetailsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code that uses them, network callbacks
    // included, has to run before unbind.
    target.tvNum = null;
    target.tvConsumptionIntegral = null;
    target.tvVoucherIntegral = null;
    target.rv = null;
    target.refreshLayout = null;
    target.redpacketImage = null;
    target.redDetailsHint = null;
    target.redPacketHint3 = null;
    target.redDetailsBottom = null;
    target.redDetailsLl = null;

    // Clearing target last lets the check above detect a repeated call.
    this.target = null;
  }
}
