/*
 * Connects AfterSalesActivity's annotated fields to views in its layout and routes taps on the
 * three picker rows to onViewClicked. The constructor looks up each view by id, failing when a
 * required one is missing or has the wrong type, and keeps the three clickable rows so unbind can
 * detach their listeners. unbind clears every field, then the listeners, then the target, so a
 * second call throws.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollGridView;

public class AfterSalesActivity_ViewBinding<T extends AfterSalesActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable rows are kept only so unbind can remove their listeners.
   */
  private View view2131297190;

  private View view2131297160;

  private View view2131297185;

  @UiThread
  public AfterSalesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    // The error text names both the field and the method, so a missing row reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.ll_service_type, "field 'llServiceType' and method 'onViewClicked'");
    target.llServiceType = Utils.castView(view, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    view2131297190 = view;
    // doClick forwards the tap to onViewClicked; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAfterSaleInstructions = Utils.findRequiredViewAsType(source, R.id.ll_after_sale_instructions, "field 'llAfterSaleInstructions'", LinearLayout.class);
    target.tvGoodState = Utils.findRequiredViewAsType(source, R.id.tv_good_state, "field 'tvGoodState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good_state, "field 'llGoodState' and method 'onViewClicked'");
    target.llGoodState = Utils.castView(view, R.id.ll_good_state, "field 'llGoodState'", LinearLayout.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleCause = Utils.findRequiredViewAsType(source, R.id.tv_sale_cause, "field 'tvSaleCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_cause, "field 'llSaleCause' and method 'onViewClicked'");
    target.llSaleCause = Utils.castView(view, R.id.ll_sale_cause, "field 'llSaleCause'", LinearLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.llSaleCount = Utils.findRequiredViewAsType(source, R.id.ll_sale_count, "field 'llSaleCount'", LinearLayout.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.llReturnMoney = Utils.findRequiredViewAsType(source, R.id.ll_return_money, "field 'llReturnMoney'", LinearLayout.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.tvDescribeCount = Utils.findRequiredViewAsType(source, R.id.tv_describe_count, "field 'tvDescribeCount'", TextView.class);
    target.lvImg = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'lvImg'", NoScrollGridView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvServiceType = null;
    target.llServiceType = null;
    target.llAfterSaleInstructions = null;
    target.tvGoodState = null;
    target.llGoodState = null;
    target.tvSaleCause = null;
    target.llSaleCause = null;
    target.tvSaleCount = null;
    target.llSaleCount = null;
    target.tvReturnMoney = null;
    target.llReturnMoney = null;
    target.etDescribe = null;
    target.tvDescribeCount = null;
    target.lvImg = null;
    target.tvSure = null;

    // Each listener is removed before its reference is dropped, so the rows no longer hold the
    // activity.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;

    this.target = null;
  }
}
