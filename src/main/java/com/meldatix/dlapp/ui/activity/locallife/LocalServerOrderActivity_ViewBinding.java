/*
 * Binds the views of LocalServerOrderActivity's layout into its annotated fields and later
 * releases them. The constructor looks up each id in source and assigns the view to the matching
 * field of target. A missing view, or one of a different type, makes Butterknife's Utils throw,
 * and the field name appears in the message. unbind must follow construction and may run only
 * once.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalServerOrderActivity_ViewBinding<T extends LocalServerOrderActivity> implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public LocalServerOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised for a missing or mistyped view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbWaitUse = Utils.findRequiredViewAsType(source, R.id.rb_wait_use, "field 'rbWaitUse'", RadioButton.class);
    target.rbOverDue = Utils.findRequiredViewAsType(source, R.id.rb_over_due, "field 'rbOverDue'", RadioButton.class);
    target.rbAfterSell = Utils.findRequiredViewAsType(source, R.id.rb_after_sell, "field 'rbAfterSell'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.localorderLl = Utils.findRequiredViewAsType(source, R.id.localorder_ll, "field 'localorderLl'", LinearLayout.class);
  }

  /**
   * Overrides in subclasses must call this method so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be garbage-collected even while the activity object is
    // still referenced.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.rbAll = null;
    target.rbWaitUse = null;
    target.rbOverDue = null;
    target.rbAfterSell = null;
    target.group = null;
    target.listView = null;
    target.refreshLayout = null;
    target.localorderLl = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
