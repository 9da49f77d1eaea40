/*
 * Connects ReceiveRedpacketActivity's detail and dismiss views to its myclick method and removes
 * that link on unbind. The constructor looks up tv_reddetail and iv_dismiss in the source view,
 * keeps each in a field and gives each a debouncing listener that forwards the clicked view to
 * target.myclick. unbind clears the listeners and fields and may run only once.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ReceiveRedpacketActivity_ViewBinding<T extends ReceiveRedpacketActivity> implements Unbinder {
  protected T target;

  private View view2131298211;

  private View view2131296988;

  @UiThread
  public ReceiveRedpacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_reddetail, "method 'myclick'");
    view2131298211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'myclick'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener stops taps from reaching a target that has already been unbound.
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;

    this.target = null;
  }
}
