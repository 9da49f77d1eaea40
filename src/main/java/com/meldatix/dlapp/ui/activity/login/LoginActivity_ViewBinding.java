/*
 * Connects LoginActivity's annotated fields to views found under a source view and routes seven
 * click targets to its myclick method. The constructor looks up each required view and casts it
 * into the target field. For each clickable view it also keeps the view in a private field and
 * installs a debouncing listener. unbind reverses this once: it nulls the target's view fields,
 * removes every stored listener, and drops the target.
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

/**
 * The type parameter T lets the same binding serve LoginActivity and any subclass of it.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener later.
   */
  private View view2131296710;

  private View view2131296410;

  private View view2131296461;

  private View view2131298214;

  private View view2131298373;

  private View view2131298298;

  private View view2131296803;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws when the id is missing from the layout, and the
    // quoted text names the field in that error.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'myclick'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    view2131296710 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables, so a quick
    // double tap reaches myclick once. Each listener forwards the clicked view so that myclick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'imgBack' and method 'myclick'");
    target.imgBack = Utils.castView(view, R.id.back, "field 'imgBack'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'myclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'myclick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131298214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'myclick'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    view2131298373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifubao, "field 'tvZhifubao' and method 'myclick'");
    target.tvZhifubao = Utils.castView(view, R.id.tv_zhifubao, "field 'tvZhifubao'", ImageView.class);
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    // imageview_back has no field in LoginActivity, so only its listener is bound and its view
    // stored.
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'myclick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username = null;
    target.password = null;
    target.forgetPwd = null;
    target.imgBack = null;
    target.commonHeadTitle = null;
    target.button = null;
    target.tvRegister = null;
    target.weixin = null;
    target.tvZhifubao = null;

    // Removing the listeners means these views no longer reach the target through their click
    // callbacks.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131298214.setOnClickListener(null);
    view2131298214 = null;
    view2131298373.setOnClickListener(null);
    view2131298373 = null;
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;

    this.target = null;
  }
}
