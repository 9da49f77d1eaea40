/*
 * Connects ProductCateActivity's annotated view fields and its mclick handler to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up five required views by id
 * and gives the back and right icons debouncing click listeners that both call mclick. unbind
 * nulls the target's view fields and removes both listeners, and a second call throws
 * IllegalStateException.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductCateActivity_ViewBinding<T extends ProductCateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view2131296479;

  /**
   * Kept so unbind can remove the right icon's click listener.
   */
  private View view2131296978;

  @UiThread
  public ProductCateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup fail with a message naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_nav, "field 'spinner'", Spinner.class);
    target.searchesultLl = Utils.findRequiredViewAsType(source, R.id.searchesult_ll, "field 'searchesultLl'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.category_back_img, "method 'mclick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_category_right, "method 'mclick'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.et_search = null;
    target.mrecyclerview = null;
    target.spinner = null;
    target.searchesultLl = null;

    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;

    // Clearing target marks the binding as used, which the check at the top of unbind detects.
    this.target = null;
  }
}
