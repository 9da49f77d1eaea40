// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.order;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds many views of OrderDetailActivity, including the list, amount, status, logistics and time
 * labels. Six views are routed to onViewClicked(View): express_ll, tv_left, tv_right, tv_copy,
 * ll_customer and tv_order. Each clickable view is stored in a view… field, and unbind removes the
 * listeners after nulling the activity's fields.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * There are six view… fields, each assigned right before its listener is set. They exist only so
   * that unbind can reach those views again.
   */
  private View view2131231207;

  private View view2131231223;

  private View view2131231188;

  private View view2131231236;

  private View view2131231237;

  private View view2131231238;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as the search root. Every id below must be present in the current
    // content view, or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup checks both presence and class. For example, a tv_state that is not a
    // TextView fails here with a message naming tvState.
    target.shoppingAmount = Utils.findRequiredViewAsType(source, R.id.shopping_amount, "field 'shoppingAmount'", TextView.class);
    // express_ll is a field and a click target at once, so it is found untyped, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.express_ll, "field 'expressLl' and method 'onViewClicked'");
    target.expressLl = Utils.castView(view, R.id.express_ll, "field 'expressLl'", LinearLayout.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener skips a click that comes in before the re-enable it posted has
        // run. It then passes the view on so the handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // nolv_shopping must have the class NoScrollListView from the imported widget library. A plain
    // ListView with that id would fail the class check.
    target.nolvShopping = Utils.findRequiredViewAsType(source, R.id.nolv_shopping, "field 'nolvShopping'", NoScrollListView.class);
    target.honorLl = Utils.findRequiredViewAsType(source, R.id.honor_ll, "field 'honorLl'", LinearLayout.class);
    target.deductionLl = Utils.findRequiredViewAsType(source, R.id.deduction_ll, "field 'deductionLl'", LinearLayout.class);
    target.discountsLl = Utils.findRequiredViewAsType(source, R.id.discounts_ll, "field 'discountsLl'", LinearLayout.class);
    target.functionLl = Utils.findRequiredViewAsType(source, R.id.function_ll, "field 'functionLl'", LinearLayout.class);
    // The header title, right text and right image use the same ids as the other screens' headers.
    // Each layout must still contain them.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    target.tvIntagle = Utils.findRequiredViewAsType(source, R.id.tv_intagle, "field 'tvIntagle'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.tvOrderCouponsAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons_amount, "field 'tvOrderCouponsAmount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // tv_left and tv_right are bound the same way. Both go to the one onViewClicked handler, so it
    // alone decides what each does for the current order state.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInformationName = Utils.findRequiredViewAsType(source, R.id.tv_information_name, "field 'tvInformationName'", TextView.class);
    target.tvInformationTime = Utils.findRequiredViewAsType(source, R.id.tv_information_time, "field 'tvInformationTime'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.orderdetailLogistics = Utils.findRequiredViewAsType(source, R.id.orderdetail_logistics, "field 'orderdetailLogistics'", LinearLayout.class);
    // back is bound as a plain field with no listener here. Any back handling must be attached by
    // the activity itself.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.orderdetailLl = Utils.findRequiredViewAsType(source, R.id.orderdetail_ll, "field 'orderdetailLl'", LinearLayout.class);
    target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    // tv_copy and ll_customer each become a typed field plus a click target. They follow the same
    // find, cast, store and listen order as the views above.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onViewClicked'");
    target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_order gets only a listener and no field. The activity can reach it only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The last of the six listeners that feed one onViewClicked(View).
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a second unbind call throws here and changes nothing.
    this.target = null;

    // Clears all 38 fields so the activity no longer points at views from a torn-down layout.
    target.shoppingAmount = null;
    target.expressLl = null;
    target.userAddress = null;
    target.userMobile = null;
    target.userName = null;
    target.nolvShopping = null;
    target.honorLl = null;
    target.deductionLl = null;
    target.discountsLl = null;
    target.functionLl = null;
    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.commonHeadRightImg = null;
    target.tvHonor = null;
    target.tvIntagle = null;
    target.tvDeduction = null;
    target.tvDiscounts = null;
    target.tvOrderCouponsAmount = null;
    target.tvOrderAmount = null;
    target.tvActual = null;
    target.tvState = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvInformationName = null;
    target.tvInformationTime = null;
    target.tvExpressName = null;
    target.tvExpressNumber = null;
    target.orderdetailLogistics = null;
    target.back = null;
    target.orderdetailLl = null;
    target.creationTime = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvSendTime = null;
    target.tvSubmitTime = null;
    target.tvFreight = null;
    target.tvCopy = null;
    target.llCustomer = null;

    // Removing each listener drops the captured activity reference from the view. Then the stored
    // view is released.
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
  }
}
