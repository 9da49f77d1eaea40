/*
 * Links LogisticsActivity's annotated view fields to views found under a source view, and later
 * clears them. The constructor looks up each id and casts it to the field's type, failing at once
 * if a view is missing or mistyped. unbind nulls those same fields and the held target, so it may
 * be called once per binding.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks that the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or of the wrong
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.txtShippingName = Utils.findRequiredViewAsType(source, R.id.txt_shipping_name, "field 'txtShippingName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtLogisticsNull = Utils.findRequiredViewAsType(source, R.id.txt_logistics_null, "field 'txtLogisticsNull'", TextView.class);
    target.logisticsInfo = Utils.findRequiredViewAsType(source, R.id.logistics_info, "field 'logisticsInfo'", ListView.class);
    target.logisticsLl = Utils.findRequiredViewAsType(source, R.id.logistics_ll, "field 'logisticsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.txtShippingName = null;
    target.txtNumber = null;
    target.txtLogisticsNull = null;
    target.logisticsInfo = null;
    target.logisticsLl = null;

    // Clearing the reference releases the activity and makes any later unbind call fail the check
    // above.
    this.target = null;
  }
}
