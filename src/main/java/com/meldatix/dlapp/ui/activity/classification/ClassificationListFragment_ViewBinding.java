// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Connects ClassificationListFragment's list, empty-state views, refresh layout and four clickable
 * filter rows to its fields. Only the four LinearLayout rows get listeners, and all of them call
 * onViewClicked with the clicked view. The TextViews inside the rows are bound as plain fields.
 * The view… fields keep the rows so that unbind can detach them. unbind sets the thirteen target
 * fields to null and clears the four listeners; calling it again throws.
 */
public class ClassificationListFragment_ViewBinding implements Unbinder {
  private ClassificationListFragment target;

  private View view2131231358;

  private View view2131231359;

  private View view2131231360;

  private View view2131231361;

  /**
   * There is no target-only constructor: a fragment has no window to search, so the caller passes
   * the root view, which must already hold every required id.
   */
  @UiThread
  public ClassificationListFragment_ViewBinding(final ClassificationListFragment target,
      View source) {
    this.target = target;

    View view;
    // The field name differs from the id; the lookup goes by rv_data, and the string is only the
    // text of the exception message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecycleView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    // Typed as SmartRefreshLayout; a view with this id of another class makes castView throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Like the next three rows, this row finds, casts, stores and wires its view in that order; if
    // the row is missing, no later view is bound.
    view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onViewClicked'");
    target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    view2131231358 = view;
    // Debounced: a second tap that lands before the re-enable step posted by the first tap is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label is read-only here; any change to it on click is left to onViewClicked.
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
    target.llSales = Utils.castView(view, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_has_new, "field 'llHasNew' and method 'onViewClicked'");
    target.llHasNew = Utils.castView(view, R.id.ll_has_new, "field 'llHasNew'", LinearLayout.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHasNew = Utils.findRequiredViewAsType(source, R.id.tv_has_new, "field 'tvHasNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mRecycleView = null;
    target.imageView = null;
    target.rlEmpty = null;
    target.tvEmptyDes = null;
    target.refreshLayout = null;
    target.llComprehensive = null;
    target.tvComprehensive = null;
    target.llSales = null;
    target.tvSales = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.llHasNew = null;
    target.tvHasNew = null;

    // Each kept row has its listener set to null and is then dropped, so the fragment is no longer
    // held through the click callbacks.
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
  }
}
