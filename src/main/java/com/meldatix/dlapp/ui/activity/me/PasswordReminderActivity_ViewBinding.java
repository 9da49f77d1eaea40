/*
 * Binds PasswordReminderActivity's fields and routes clicks on its two buttons to forget() and
 * done(). The button views are also kept in forgetView and doneView so unbind can remove their
 * listeners. Clicks pass through DebouncingOnClickListener, which ignores a click that follows
 * another too closely. unbind nulls every field and the target, and throws if it is called twice.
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

public class PasswordReminderActivity_ViewBinding<T extends PasswordReminderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this button's listener.
   */
  private View forgetView;

  private View doneView;

  @UiThread
  public PasswordReminderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.reminder_hint, "field 'tvHint'", TextView.class);
    // One lookup per button serves both the field and the listener; castView then checks that the
    // view is a Button.
    View view;
    view = Utils.findRequiredView(source, R.id.reminder_forget, "field 'btnForget' and method 'forget'");
    target.btnForget = Utils.castView(view, R.id.reminder_forget, "field 'btnForget'", Button.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_done, "field 'btnDone' and method 'done'");
    target.btnDone = Utils.castView(view, R.id.reminder_done, "field 'btnDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.pwdreminderLl = Utils.findRequiredViewAsType(source, R.id.pwdreminder_ll, "field 'pwdreminderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once bindings are cleared, a repeated unbind raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvHint = null;
    target.btnForget = null;
    target.btnDone = null;
    target.pwdreminderLl = null;

    // Removing the listeners drops the anonymous classes, which still reference target.
    forgetView.setOnClickListener(null);
    forgetView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
