/*
 * Binds RegisterActivity's views and wires the click handler for its get-code, back and register
 * controls. The constructor looks up each required view in the source, casts it into the target's
 * field, and for the three clickable views keeps a reference and attaches a listener that calls
 * mclick. unbind reverses this by nulling the fields, detaching the listeners and clearing target,
 * so it can run only once.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296439;

  private View view2131296410;

  private View view2131297739;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'mclick'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", TextView.class);
    view2131296439 = view;
    // The debouncing listener drops repeated taps in quick succession, so one press reaches mclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    // The input and title views are bound by type only, with no click handling.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUsername'", EditText.class);
    target.etcheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etcheckcode'", EditText.class);
    target.etinvitecode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etinvitecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'imgBack' and method 'mclick'");
    target.imgBack = Utils.castView(view, R.id.back, "field 'imgBack'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'mclick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Target is null after a first unbind, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnGetcode = null;
    target.etUsername = null;
    target.etcheckcode = null;
    target.etinvitecode = null;
    target.imgBack = null;
    target.commonHeadTitle = null;
    target.register = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;

    this.target = null;
  }
}
