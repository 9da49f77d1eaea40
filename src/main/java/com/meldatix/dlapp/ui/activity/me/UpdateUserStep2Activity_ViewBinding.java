/*
 * Binds UpdateUserStep2Activity's title, send control, number field, code field and container.
 * Taps on both the send control and the next button go to the single next(View) method, which gets
 * the tapped view so the activity can branch on its id. unbind() nulls the five fields, detaches
 * both listeners and clears target. A second call throws because target is already null.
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

public class UpdateUserStep2Activity_ViewBinding<T extends UpdateUserStep2Activity> implements Unbinder {
  protected T target;

  private View view2131297322;

  private View view2131297321;

  @UiThread
  public UpdateUserStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mobile_stop_2_send, "field 'mobile_stop_2_send' and method 'next'");
    target.mobile_stop_2_send = Utils.castView(view, R.id.mobile_stop_2_send, "field 'mobile_stop_2_send'", TextView.class);
    view2131297322 = view;
    // Passes p0, the clicked view, rather than a fixed action. next(View) switches on its id, so
    // both listeners reach the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mobile_stop_2_mobile = Utils.findRequiredViewAsType(source, R.id.mobile_stop_2_mobile, "field 'mobile_stop_2_mobile'", EditText.class);
    // The code field at mobile_stop_2_code is assigned to etMobile, and the activity reads the
    // typed code from it.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.mobile_stop_2_code, "field 'etMobile'", EditText.class);
    target.updatemobiletwoLl = Utils.findRequiredViewAsType(source, R.id.updatemobiletwo_ll, "field 'updatemobiletwoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mobile_stop_2_next, "method 'next'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mobile_stop_2_send = null;
    target.mobile_stop_2_mobile = null;
    target.etMobile = null;
    target.updatemobiletwoLl = null;

    // Each stored view is kept only so its listener, which captures target, can be removed here.
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;

    this.target = null;
  }
}
