/*
 * Connects RefundActivity's fields to views found by id in the source view. It wires the voucher
 * image and submit button to onViewClicked through debouncing click listeners. unbind reverses
 * this by nulling every field and detaching both listeners, and a second unbind throws.
 */
package com.meldatix.dlapp.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, and that null is the marker that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View view2131298364;

  private View view2131298273;

  @UiThread
  public RefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.shoppingNolv = Utils.findRequiredViewAsType(source, R.id.shopping_nolv, "field 'shoppingNolv'", NoScrollListView.class);
    target.tvShoppingnumber = Utils.findRequiredViewAsType(source, R.id.tv_shoppingnumber, "field 'tvShoppingnumber'", TextView.class);
    target.refundStause = Utils.findRequiredViewAsType(source, R.id.refund_stause, "field 'refundStause'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // The view is looked up once, then cast for the field and reused for the listener, so the same
    // View is stored, wired and later detached.
    view = Utils.findRequiredView(source, R.id.voucher_image, "field 'voucherImage' and method 'onViewClicked'");
    target.voucherImage = Utils.castView(view, R.id.voucher_image, "field 'voucherImage'", ImageView.class);
    view2131298364 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_truesubmit, "field 'tvTruesubmit' and method 'onViewClicked'");
    target.tvTruesubmit = Utils.castView(view, R.id.tv_truesubmit, "field 'tvTruesubmit'", TextView.class);
    view2131298273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundLay = Utils.findRequiredViewAsType(source, R.id.refund_lay, "field 'refundLay'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.shoppingNolv = null;
    target.tvShoppingnumber = null;
    target.refundStause = null;
    target.tvRefund = null;
    target.etExplain = null;
    target.voucherImage = null;
    target.tvTruesubmit = null;
    target.refundLay = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131298364.setOnClickListener(null);
    view2131298364 = null;
    view2131298273.setOnClickListener(null);
    view2131298273 = null;

    this.target = null;
  }
}
