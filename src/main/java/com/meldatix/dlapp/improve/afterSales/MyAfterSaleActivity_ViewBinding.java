// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds six views of MyAfterSaleActivity and stores them in the activity's fields: the list, the
 * refresh layout, the empty-state views and the toolbar. unbind clears them.
 */
public class MyAfterSaleActivity_ViewBinding implements Unbinder {
  private MyAfterSaleActivity target;

  /**
   * Binds against the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public MyAfterSaleActivity_ViewBinding(MyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAfterSaleActivity_ViewBinding(MyAfterSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not of the given class, so a broken layout fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAfterSaleActivity target = this.target;
    // Only one unbind is allowed; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so code that runs later must not use them.
    target.listView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.tvEmptyDes = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
