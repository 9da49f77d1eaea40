/*
 * Binds ScanResultActivity's view fields to views found by id under a root view, failing when a
 * required view is absent or of the wrong type. unbind sets every bound field to null so the
 * activity keeps no view references. It can run once, since it clears target and a second call
 * throws.
 */
package com.meldatix.dlapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description goes into the error raised when this id is missing or has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.scanResult = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'scanResult'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_monetry, "field 'editMoney'", EditText.class);
    target.scanresultLl = Utils.findRequiredViewAsType(source, R.id.scanresult_ll, "field 'scanresultLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.back = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.scanResult = null;
    target.editMoney = null;
    target.scanresultLl = null;

    this.target = null;
  }
}
