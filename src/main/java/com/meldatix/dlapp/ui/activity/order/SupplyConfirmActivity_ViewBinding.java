// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SupplyConfirmActivity's header, address row, item list, coupon views and bottom bar. It
 * routes three views, back, address_ll and tv_pay_order, to onViewClicked(View). Each of those is
 * kept in a view… field so that unbind can remove its listener after nulling the activity's
 * fields.
 */
public class SupplyConfirmActivity_ViewBinding implements Unbinder {
  private SupplyConfirmActivity target;

  /**
   * There are three view… fields, one per listener. They are non-null only between construction
   * and unbind.
   */
  private View view2131230916;

  private View view2131231411;

  private View view2131231413;

  @UiThread
  public SupplyConfirmActivity_ViewBinding(SupplyConfirmActivity target) {
    // Takes the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyConfirmActivity_ViewBinding(final SupplyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // back is needed both as a typed field and as a click source. It is found untyped, cast to
    // ImageView, stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners go through one debounced handler. A tap that arrives before the
        // posted re-enable has run is dropped.
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // address_ll is a LinearLayout field and a click target. Its taps reach onViewClicked with
    // this view, so the handler can tell it apart from back and pay.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listView must be a RecyclerView of the support library. A view of another class with this id
    // makes the cast check throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.confirmOrder = Utils.findRequiredViewAsType(source, R.id.confirm_order, "field 'confirmOrder'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_pay_order is bound the same way. It is the third and last clickable view, and the handler
    // receives it as the argument.
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
    target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest only fill fields. A missing id throws an exception that names the field.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.supplyconfitmLl = Utils.findRequiredViewAsType(source, R.id.supplyconfitm_ll, "field 'supplyconfitmLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    target.tvCouponsCount = Utils.findRequiredViewAsType(source, R.id.tv_coupons_count, "field 'tvCouponsCount'", TextView.class);
    target.tvCouponsDes = Utils.findRequiredViewAsType(source, R.id.tv_coupons_des, "field 'tvCouponsDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyConfirmActivity target = this.target;
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.addressLl = null;
    target.listView = null;
    target.confirmOrder = null;
    target.tvCount = null;
    target.tvPayOrder = null;
    target.llBottom = null;
    target.supplyconfitmLl = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvNumber = null;
    target.llCoupons = null;
    target.tvCouponsCount = null;
    target.tvCouponsDes = null;

    // Each removed listener was holding the activity through its captured target. Clearing it
    // stops the view from keeping the activity alive.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
  }
}
