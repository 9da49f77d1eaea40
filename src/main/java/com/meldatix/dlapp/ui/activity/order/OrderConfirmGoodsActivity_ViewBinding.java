// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.order;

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
 * Binds four text views of OrderConfirmGoodsActivity. Three of them, tv_right, tv_back_home and
 * tv_evaluation, forward clicks to onViewClicked(View). Each of those three is also kept in a
 * view… field so unbind can remove its listener.
 */
public class OrderConfirmGoodsActivity_ViewBinding implements Unbinder {
  private OrderConfirmGoodsActivity target;

  /**
   * Three view… fields, one per clickable view. unbind sets each to null after removing its
   * listener.
   */
  private View view2131231188;

  private View view2131231189;

  private View view2131231190;

  @UiThread
  public OrderConfirmGoodsActivity_ViewBinding(OrderConfirmGoodsActivity target) {
    // The search root is the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmGoodsActivity_ViewBinding(final OrderConfirmGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click target, so it is looked up once without a type and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three listeners share one debounced path into onViewClicked(View). The passed view
        // tells the handler which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // tv_des only fills a field. It throws if the layout lacks it.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmGoodsActivity target = this.target;
    // Blocks a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvDes = null;
    target.tvBackHome = null;
    target.tvEvaluation = null;

    // Listeners are removed after the fields are nulled, because they capture the activity, not
    // its fields.
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
