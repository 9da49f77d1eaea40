/*
 * Connects the partner screen's layout to its fields and click handler. The constructor finds each
 * required view by id and stores it in the matching field of the target. For four ids it also
 * attaches a debouncing click listener that forwards to onViewClicked. The clickable views are
 * kept here so that unbind can detach their listeners and null every target field. The constructor
 * must run before the target uses those fields, and unbind may run only once.
 */
package com.meldatix.dlapp.improve.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.ClearEditTextView;
import com.quavelor.library.widget.NoScrollGridView;

public class PartnerActivity_ViewBinding<T extends PartnerActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View tvVoucherAddView;

  private View tvVoucherRecordView;

  private View tvCardRecordView;

  private View tvSubmitView;

  @UiThread
  public PartnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, and each one is also saved to its own field for unbind.
    View view;
    target.mTvPartnerMoney = Utils.findRequiredViewAsType(source, R.id.tv_partner_money, "field 'mTvPartnerMoney'", TextView.class);
    target.mTvEditMobile = Utils.findRequiredViewAsType(source, R.id.tv_edit_mobile, "field 'mTvEditMobile'", ClearEditTextView.class);
    target.mTvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'mTvMobileTip'", TextView.class);
    target.mTvEditMoney = Utils.findRequiredViewAsType(source, R.id.tv_edit_money, "field 'mTvEditMoney'", ClearEditTextView.class);
    target.mGvQuickSelect = Utils.findRequiredViewAsType(source, R.id.gv_quick_select, "field 'mGvQuickSelect'", NoScrollGridView.class);
    target.mLayoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'mLayoutOperation'", LinearLayout.class);
    // This view is both a bound field and a click source, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_voucher_add, "field 'mTvVoucherAdd' and method 'onViewClicked'");
    target.mTvVoucherAdd = Utils.castView(view, R.id.tv_voucher_add, "field 'mTvVoucherAdd'", TextView.class);
    tvVoucherAddView = view;
    // All four listeners call the same onViewClicked, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voucher_record, "method 'onViewClicked'");
    tvVoucherRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_record, "method 'onViewClicked'");
    tvCardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPartnerMoney = null;
    target.mTvEditMobile = null;
    target.mTvMobileTip = null;
    target.mTvEditMoney = null;
    target.mGvQuickSelect = null;
    target.mLayoutOperation = null;
    target.mTvVoucherAdd = null;

    // Listeners are removed so the views no longer reach the target through them.
    tvVoucherAddView.setOnClickListener(null);
    tvVoucherAddView = null;
    tvVoucherRecordView.setOnClickListener(null);
    tvVoucherRecordView = null;
    tvCardRecordView.setOnClickListener(null);
    tvCardRecordView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
