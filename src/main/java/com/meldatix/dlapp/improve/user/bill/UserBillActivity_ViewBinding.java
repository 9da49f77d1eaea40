// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.user.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Both the bill-time text and the view with id iv_bill_time call the same no-argument
 * onViewClicked(), so tapping either opens the same action. Only the text is stored in a field on
 * the activity.
 */
public class UserBillActivity_ViewBinding implements Unbinder {
  private UserBillActivity target;

  private View view2131231426;

  private View view2131231427;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first.
   */
  @UiThread
  public UserBillActivity_ViewBinding(UserBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBillActivity_ViewBinding(final UserBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bill_time, "field 'mTvBillTime' and method 'onViewClicked'");
    target.mTvBillTime = Utils.castView(view, R.id.tv_bill_time, "field 'mTvBillTime'", TextView.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound only for its click: no activity field receives this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_bill_time, "method 'onViewClicked'");
    // Still stored here, because unbind needs it to remove the listener.
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBillActivity target = this.target;
    // Without this check, a repeated call would fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTvBillTime is the only activity field to clear; the icon view never had one.
    target.mTvBillTime = null;

    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
  }
}
