/*
 * Connects VerifyActivity's fields to its layout. The constructor finds the title, the two input
 * boxes and the container by id, and wires the verify_done view to call verify through a debounced
 * click listener. unbind nulls the fields and removes that listener.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class VerifyActivity_ViewBinding<T extends VerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the verify_done view only so unbind can detach its listener; no field on the activity
   * refers to it.
   */
  private View view2131624384;

  @UiThread
  public VerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.verify_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.verify_id, "field 'etNumber'", EditText.class);
    target.verifyLl = Utils.findRequiredViewAsType(source, R.id.verify_ll, "field 'verifyLl'", LinearLayout.class);
    // This view is bound only for its click; the message names the method so that a missing id
    // produces a clear error.
    view = Utils.findRequiredView(source, R.id.verify_done, "method 'verify'");
    view2131624384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.etNumber = null;
    target.verifyLl = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    view2131624384.setOnClickListener(null);
    view2131624384 = null;

    this.target = null;
  }
}
