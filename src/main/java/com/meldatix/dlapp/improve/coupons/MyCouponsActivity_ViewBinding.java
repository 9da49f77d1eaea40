// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
 * Butter Knife binding for the coupon list screen. It finds the activity's views by id, assigns
 * them to its fields and wires the back button's click. unbind clears all of these.
 */
public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131230916;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each of these views is also required, and findRequiredViewAsType also checks that the view
    // has the expected type.
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
    target.rbNotUsed = Utils.findRequiredViewAsType(source, R.id.rb_not_used, "field 'rbNotUsed'", RadioButton.class);
    target.rbHasUsed = Utils.findRequiredViewAsType(source, R.id.rb_has_used, "field 'rbHasUsed'", RadioButton.class);
    target.rbHasBeenCancelled = Utils.findRequiredViewAsType(source, R.id.rb_has_been_cancelled, "field 'rbHasBeenCancelled'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it means a second unbind throws instead of clearing twice.
    MyCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the activity's references to its views once the binding ends.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.commonHeadRightImg = null;
    target.headCommonLl = null;
    target.rbNotUsed = null;
    target.rbHasUsed = null;
    target.rbHasBeenCancelled = null;
    target.group = null;
    target.imageView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.rvCoupons = null;
    target.refreshLayout = null;

    // Removing the listener drops the click callback's reference to the activity.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
