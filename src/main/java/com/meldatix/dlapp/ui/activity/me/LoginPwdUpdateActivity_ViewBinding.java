/*
 * Binds the password screen's title, the two password fields, the done button and the root layout
 * into the activity's fields, and routes taps on the button to update. The constructor needs the
 * inflated layout as source; any missing id or wrong view type makes Butter Knife throw, naming
 * the field. unbind nulls the fields, removes the button's listener and drops target, so a second
 * call throws IllegalStateException.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class LoginPwdUpdateActivity_ViewBinding<T extends LoginPwdUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button that got the listener so unbind can detach it.
   */
  private View btnDoneView;

  @UiThread
  public LoginPwdUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.login_repwd, "field 'etRePwd'", EditText.class);
    // One lookup feeds both the btnDone field and the click listener; the description string is
    // used only in the error message.
    View view = Utils.findRequiredView(source, R.id.login_pwd_done, "field 'btnDone' and method 'update'");
    target.btnDone = Utils.castView(view, R.id.login_pwd_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops a repeated tap made before the first has been handled, so one
    // quick double tap does not send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    target.loginpwdLl = Utils.findRequiredViewAsType(source, R.id.loginpwd_ll, "field 'loginpwdLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.btnDone = null;
    target.loginpwdLl = null;

    // The listener captures target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the activity alive.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;

    // Cleared last so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
