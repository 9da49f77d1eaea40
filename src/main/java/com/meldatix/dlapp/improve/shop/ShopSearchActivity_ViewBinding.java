// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search screen's SearchView, history FlowLayout and history container, and sends taps
 * on tv_search and iv_delete to onViewClicked(View); unbind undoes this in the same order and may
 * run only once.
 */
public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View view2131231353;

  private View view2131231352;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Binding to the decor view finds views from the activity's content, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is absent or the view has another type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.view_searcher, "field 'mSearchView'", SearchView.class);
    target.mHisFlowLayout = Utils.findRequiredViewAsType(source, R.id.his_flowLayout, "field 'mHisFlowLayout'", FlowLayout.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    // Neither tv_search nor iv_delete is stored on the activity; the handler receives them only as
    // its View argument.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view2131231352 = view;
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
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mHisFlowLayout = null;
    target.mLlHistory = null;

    // Listeners are removed after the activity fields are cleared; both views were kept in fields
    // for this step alone.
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
  }
}
