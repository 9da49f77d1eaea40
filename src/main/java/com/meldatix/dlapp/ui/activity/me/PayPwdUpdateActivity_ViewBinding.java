/*
 * Binds the pay-password update screen's views to fields of a PayPwdUpdateActivity and routes taps
 * on its pay_pwd_set button to onViewClicked. The constructor fills every field and installs the
 * single listener. unbind reverses both and may run only once, after which the binding holds no
 * reference to the activity.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.PswInputView;

public class PayPwdUpdateActivity_ViewBinding<T extends PayPwdUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view that received the listener, so unbind can detach it even after
   * target.payPwdSet has been cleared.
   */
  private View view2131297409;

  @UiThread
  public PayPwdUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.pay_input, "field 'inputView'", PswInputView.class);
    target.inputView2 = Utils.findRequiredViewAsType(source, R.id.pay_input2, "field 'inputView2'", PswInputView.class);
    target.inputView3 = Utils.findRequiredViewAsType(source, R.id.pay_input3, "field 'inputView3'", PswInputView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.oldPwdLl = Utils.findRequiredViewAsType(source, R.id.old_pwd_ll, "field 'oldPwdLl'", LinearLayout.class);
    target.newPwdLl = Utils.findRequiredViewAsType(source, R.id.new_pwd_ll, "field 'newPwdLl'", LinearLayout.class);
    // The view is fetched once as a plain View and then cast, because the same instance backs both
    // the payPwdSet field and the click listener; a missing id or a wrong type throws at bind time
    // rather than on first use.
    View view = Utils.findRequiredView(source, R.id.pay_pwd_set, "field 'payPwdSet' and method 'onViewClicked'");
    target.payPwdSet = Utils.castView(view, R.id.pay_pwd_set, "field 'payPwdSet'", Button.class);
    view2131297409 = view;
    // Debouncing filters rapid repeated taps, and the click is forwarded without the view because
    // onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPaypwd = Utils.findRequiredViewAsType(source, R.id.tv_paypwd, "field 'tvPaypwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.inputView = null;
    target.inputView2 = null;
    target.inputView3 = null;
    target.back = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.oldPwdLl = null;
    target.newPwdLl = null;
    target.payPwdSet = null;
    target.tvPaypwd = null;

    view2131297409.setOnClickListener(null);
    view2131297409 = null;

    this.target = null;
  }
}
