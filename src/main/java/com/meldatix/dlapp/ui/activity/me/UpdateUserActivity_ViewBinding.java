/*
 * Binds UpdateUserActivity's title, mobile label, code field, send control and container from the
 * source tree. Taps on the send control go to sendCode() and taps on the next button go to next().
 * Both click handlers are debouncing listeners that capture target. unbind() nulls the five
 * fields, detaches both listeners and clears target, and it throws if called a second time.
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

public class UpdateUserActivity_ViewBinding<T extends UpdateUserActivity> implements Unbinder {
  protected T target;

  private View view2131297318;

  private View view2131297317;

  @UiThread
  public UpdateUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.mobile_stop_1_mobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.mobile_stop_1_code, "field 'etCode'", EditText.class);
    View view;
    // The send control is both a field and a click target, so it is found once and then cast. The
    // description string names both the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.mobile_stop_1_send, "field 'mobile_stop_1_send' and method 'sendCode'");
    target.mobile_stop_1_send = Utils.castView(view, R.id.mobile_stop_1_send, "field 'mobile_stop_1_send'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.updatemobileoneLl = Utils.findRequiredViewAsType(source, R.id.updatemobileone_ll, "field 'updatemobileoneLl'", LinearLayout.class);
    // The next button has no field on the activity. The view is held here only so unbind() can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.mobile_stop_1_next, "method 'next'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMobile = null;
    target.etCode = null;
    target.mobile_stop_1_send = null;
    target.updatemobileoneLl = null;

    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;

    this.target = null;
  }
}
