// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the views of SaleReturnActivity's return form, routes taps on tv_sure to onViewClicked,
 * and clears both in unbind.
 */
public class SaleReturnActivity_ViewBinding implements Unbinder {
  private SaleReturnActivity target;

  /**
   * Kept only so that unbind can remove the tv_sure listener.
   */
  private View view2131230975;

  /**
   * Uses the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SaleReturnActivity_ViewBinding(SaleReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  @UiThread
  public SaleReturnActivity_ViewBinding(final SaleReturnActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    target.llExpressNum = Utils.findRequiredViewAsType(source, R.id.ll_express_num, "field 'llExpressNum'", LinearLayout.class);
    // tv_sure is needed both as a field and as a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131230975 = view;
    // The debouncing listener drops a click that comes before the previous one has been
    // dispatched, so a double tap on tv_sure calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument because only this one view is routed to it.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleReturnActivity target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.tvExpress = null;
    target.llExpress = null;
    target.tvExpressNum = null;
    target.llExpressNum = null;
    target.tvSure = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Detaching the listener drops the view's reference back to the activity, which the listener
    // holds.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
