// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up every view the activity needs by id in a root view, stores each in the activity's
 * fields, and sends clicks on the back view to onViewClicked; unbind reverses all of it and can
 * run only once per instance.
 */
public class SurceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SurceOrderActivity target;

  /**
   * Keeps the back view separately so unbind can still remove its click listener after the
   * activity's own back field has been cleared.
   */
  private View view2131230916;

  @UiThread
  public SurceOrderActivity_ViewBinding(SurceOrderActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content, which must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurceOrderActivity_ViewBinding(final SurceOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the layout
    // lacks this id, so a renamed or removed view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // delivered, so a double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType both requires the view and checks its class, so changing a
    // layout widget to another type throws at bind time.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.deliverGoods = Utils.findRequiredViewAsType(source, R.id.deliver_goods, "field 'deliverGoods'", RadioButton.class);
    target.sendGoods = Utils.findRequiredViewAsType(source, R.id.send_goods, "field 'sendGoods'", RadioButton.class);
    target.rbSend = Utils.findRequiredViewAsType(source, R.id.rb_send, "field 'rbSend'", RadioButton.class);
    target.rbGot = Utils.findRequiredViewAsType(source, R.id.rb_got, "field 'rbGot'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.orderListLv = Utils.findRequiredViewAsType(source, R.id.order_list_lv, "field 'orderListLv'", RecyclerView.class);
    target.supplyOrderLl = Utils.findRequiredViewAsType(source, R.id.supply_order_ll, "field 'supplyOrderLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurceOrderActivity target = this.target;
    // Guards against a second unbind; the null check on target is the only state consulted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even if this binding object stays
    // reachable.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.imageView = null;
    target.deliverGoods = null;
    target.sendGoods = null;
    target.rbSend = null;
    target.rbGot = null;
    target.group = null;
    target.orderListLv = null;
    target.supplyOrderLl = null;
    target.refreshLayout = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;

    // Done after the fields are cleared because this saved reference, not target.back, is what
    // still points at the view.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
