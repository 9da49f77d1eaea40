// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.locallife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LocalServerOrderDetailActivity's views and routes clicks on back and btnRefund to the
 * activity's onClick; unbind clears the fields and removes those two listeners.
 */
public class LocalServerOrderDetailActivity_ViewBinding implements Unbinder {
  private LocalServerOrderDetailActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131230916;

  /**
   * Holds the refund button for the same listener removal.
   */
  private View view2131231095;

  @UiThread
  public LocalServerOrderDetailActivity_ViewBinding(LocalServerOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServerOrderDetailActivity_ViewBinding(final LocalServerOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the raw view can be kept for unbind while the field
    // gets the typed ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // The refund button follows the same pattern: required lookup, cast to Button, keep the view,
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaymentCode = Utils.findRequiredViewAsType(source, R.id.tv_payment_code, "field 'tvPaymentCode'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.localorderdetaillLl = Utils.findRequiredViewAsType(source, R.id.localorderdetaill_ll, "field 'localorderdetaillLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalServerOrderDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.btnRefund = null;
    target.tvPaymentCode = null;
    target.imgQrcode = null;
    target.localorderdetaillLl = null;

    // Removing the listeners stops these views from calling into the activity after unbind; the
    // view references are then dropped.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
  }
}
