/*
 * Binds the order payment dialog's views into the fields of an OrderPayDialog and clears them
 * again. The constructor looks up each view in the source view, assigns it to the target, and
 * wires the close icon to target.onViewClicked(). unbind() nulls those same fields, detaches the
 * close listener and drops the target, so it must be called once, after binding and before the
 * dialog is discarded.
 */
package com.meldatix.dlapp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;

public class OrderPayDialog_ViewBinding<T extends OrderPayDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the close icon view so unbind() can remove the click listener that the constructor sets
   * on it.
   */
  private View view2131297029;

  @UiThread
  public OrderPayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so the layout and the field types must stay in step.
    target.mTvTotalPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_price_info, "field 'mTvTotalPriceInfo'", TextView.class);
    target.mLayoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'mLayoutIntegral'", LinearLayout.class);
    target.mTvPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'mTvPayIntegral'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mIvMoneySelect = Utils.findRequiredViewAsType(source, R.id.iv_money_select, "field 'mIvMoneySelect'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.orderTotalLl = Utils.findRequiredViewAsType(source, R.id.order_total_ll, "field 'orderTotalLl'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.orderSelect = Utils.findRequiredViewAsType(source, R.id.order_select, "field 'orderSelect'", LinearLayout.class);
    target.payPayment = Utils.findRequiredViewAsType(source, R.id.pay_payment, "field 'payPayment'", TextView.class);
    target.mLayoutHoner = Utils.findRequiredViewAsType(source, R.id.layout_honer, "field 'mLayoutHoner'", LinearLayout.class);
    target.mTvPayHoner = Utils.findRequiredViewAsType(source, R.id.tv_pay_honer, "field 'mTvPayHoner'", TextView.class);
    target.mIvHonerSelect = Utils.findRequiredViewAsType(source, R.id.iv_honer_select, "field 'mIvHonerSelect'", ImageView.class);
    target.mTvPayDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pay_dialog_confirm, "field 'mTvPayDialogConfirm'", TextView.class);
    // The close icon is found as a plain View first so the same reference serves both the typed
    // field and the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_pay_dialog_close, "field 'mIvPayDialogClose' and method 'onViewClicked'");
    target.mIvPayDialogClose = Utils.castView(view, R.id.iv_pay_dialog_close, "field 'mIvPayDialogClose'", ImageView.class);
    view2131297029 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked()
    // only once.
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
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvTotalPriceInfo = null;
    target.mLayoutIntegral = null;
    target.mTvPayIntegral = null;
    target.mTvPayMoney = null;
    target.mIvMoneySelect = null;
    target.tvBalance = null;
    target.tvTotal = null;
    target.orderTotalLl = null;
    target.listView = null;
    target.orderSelect = null;
    target.payPayment = null;
    target.mLayoutHoner = null;
    target.mTvPayHoner = null;
    target.mIvHonerSelect = null;
    target.mTvPayDialogConfirm = null;
    target.mIvPayDialogClose = null;

    // Detaching the listener stops the anonymous class from keeping the target dialog alive
    // through the view.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;

    // Clearing target is what makes the check at the top of unbind() reject later calls.
    this.target = null;
  }
}
