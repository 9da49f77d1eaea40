/*
 * Connects a PwdForgetActivity to its layout. The constructor finds each required view in source
 * by id and stores it in the matching target field. Clicks on the code button call sendCode and
 * clicks on the next button call next, both through debouncing listeners. unbind reverses all of
 * this by clearing the fields and both listeners. It then clears target, so a second call throws.
 * The two button views are also kept in their own fields, so unbind can still reach them after the
 * target's fields are nulled.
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

public class PwdForgetActivity_ViewBinding<T extends PwdForgetActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  protected T target;

  private View btnCodeView;

  private View btnNextView;

  @UiThread
  public PwdForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.forget_login_pwd_tel, "field 'tvTel'", TextView.class);
    // If the view is missing, the lookup fails with an error whose description names both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.forget_login_pwd_code, "field 'btnCode' and method 'sendCode'");
    target.btnCode = Utils.castView(view, R.id.forget_login_pwd_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_login_pwd_et, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_login_pwd_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.forget_login_pwd_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.pwdforgerLl = Utils.findRequiredViewAsType(source, R.id.pwdforger_ll, "field 'pwdforgerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTel = null;
    target.btnCode = null;
    target.etCode = null;
    target.btnNext = null;
    target.pwdforgerLl = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
