/*
 * Connects RefundDetialActivity's view fields to views found under a root view and routes clicks
 * on the revoke and modify views to its onViewClicked. The constructor looks up each id and checks
 * its type; a missing or wrongly typed view throws with a message naming the field. The two
 * clickable views are kept so that unbind can remove their listeners. unbind nulls every bound
 * field and the target, and a second call throws because the target is already null.
 */
package com.meldatix.dlapp.ui.activity.refund;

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

public class RefundDetialActivity_ViewBinding<T extends RefundDetialActivity> implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The revoke view, kept only so unbind can remove its click listener.
   */
  private View view2131298216;

  /**
   * The modify view, kept for the same reason as the revoke view.
   */
  private View view2131298154;

  @UiThread
  public RefundDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.tvRefundstause = Utils.findRequiredViewAsType(source, R.id.tv_refundstause, "field 'tvRefundstause'", TextView.class);
    target.shoppingNlv = Utils.findRequiredViewAsType(source, R.id.shopping_nlv, "field 'shoppingNlv'", NoScrollListView.class);
    target.tvShoppingamount = Utils.findRequiredViewAsType(source, R.id.tv_shoppingamount, "field 'tvShoppingamount'", TextView.class);
    target.tvStause = Utils.findRequiredViewAsType(source, R.id.tv_stause, "field 'tvStause'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up untyped first, because the same view is both cast into the field and given the
    // listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tvRevoke' and method 'onViewClicked'");
    target.tvRevoke = Utils.castView(view, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    view2131298216 = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls onViewClicked, so a
    // double tap does not send two cancel calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    view2131298154 = view;
    // Shares the same handler; onViewClicked tells the two views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundShopname = Utils.findRequiredViewAsType(source, R.id.refund_shopname, "field 'refundShopname'", TextView.class);
    target.refundName = Utils.findRequiredViewAsType(source, R.id.refund_name, "field 'refundName'", TextView.class);
    target.refundMobile = Utils.findRequiredViewAsType(source, R.id.refund_mobile, "field 'refundMobile'", TextView.class);
    target.refundAddress = Utils.findRequiredViewAsType(source, R.id.refund_address, "field 'refundAddress'", TextView.class);
    target.refundLl = Utils.findRequiredViewAsType(source, R.id.refund_ll, "field 'refundLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind rather than dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.tvRefundstause = null;
    target.shoppingNlv = null;
    target.tvShoppingamount = null;
    target.tvStause = null;
    target.tvReason = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvRevoke = null;
    target.tvModify = null;
    target.refundShopname = null;
    target.refundName = null;
    target.refundMobile = null;
    target.refundAddress = null;
    target.refundLl = null;

    // Removing the listeners drops the anonymous listeners' reference to target from views that
    // may outlive the activity.
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;

    this.target = null;
  }
}
