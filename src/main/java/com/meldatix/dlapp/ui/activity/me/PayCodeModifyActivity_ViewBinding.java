/*
 * Binds PayCodeModifyActivity's views and routes clicks on the done button to onViewClicked().
 * Each id is looked up and type-checked in the source view before it is stored on the target. The
 * done button is also kept in doneView so that unbind can remove its listener. unbind then nulls
 * the fields and the target, and a second call throws.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.PswInputView;

public class PayCodeModifyActivity_ViewBinding<T extends PayCodeModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the done button's listener.
   */
  private View doneView;

  @UiThread
  public PayCodeModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.pay_code_hint, "field 'tvHint'", TextView.class);
    target.pswInputView = Utils.findRequiredViewAsType(source, R.id.pay_code_input, "field 'pswInputView'", PswInputView.class);
    View view;
    // One lookup serves both the btnDone field and the click listener.
    view = Utils.findRequiredView(source, R.id.pay_code_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.pay_code_done, "field 'btnDone'", Button.class);
    doneView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.pay_code_error, "field 'tvError'", TextView.class);
    target.paycodeLl = Utils.findRequiredViewAsType(source, R.id.paycode_ll, "field 'paycodeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvHint = null;
    target.pswInputView = null;
    target.btnDone = null;
    target.tvError = null;
    target.paycodeLl = null;

    // Clearing the listener drops the anonymous class that references target.
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
