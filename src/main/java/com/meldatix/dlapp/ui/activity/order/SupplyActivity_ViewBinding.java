/*
 * Binds views of a SupplyActivity layout to the activity's fields and wires click handling for two
 * of them, then undoes both on unbind. The constructor finds each required view by id under the
 * given root and casts it to the field's type. The back and collect views are also kept in this
 * object so unbind can detach their listeners. unbind can run only once after construction, since
 * it clears target and a second call throws.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplyActivity_ViewBinding<T extends SupplyActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  private View supplyCollectView;

  @UiThread
  public SupplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and methods for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onViewClicked', and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A back click calls both overloads in order: first the one taking the clicked view, then
        // the one with no arguments.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.sourceparticlLl = Utils.findRequiredViewAsType(source, R.id.sourceparticl_ll, "field 'sourceparticlLl'", LinearLayout.class);
    target.supplyName = Utils.findRequiredViewAsType(source, R.id.supply_name, "field 'supplyName'", TextView.class);
    target.supplyLogo = Utils.findRequiredViewAsType(source, R.id.supply_logo, "field 'supplyLogo'", ImageView.class);
    target.supplyHeadLl = Utils.findRequiredViewAsType(source, R.id.supply_head_ll, "field 'supplyHeadLl'", LinearLayout.class);
    target.supplyWebview = Utils.findRequiredViewAsType(source, R.id.supply_webview, "field 'supplyWebview'", WebView.class);
    target.videoFullscreen = Utils.findRequiredViewAsType(source, R.id.video_fullscreen, "field 'videoFullscreen'", FrameLayout.class);
    target.supplyNameAbstract = Utils.findRequiredViewAsType(source, R.id.supply_name_abstract, "field 'supplyNameAbstract'", TextView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.supplyLl = Utils.findRequiredViewAsType(source, R.id.supply_ll, "field 'supplyLl'", LinearLayout.class);
    // The same view serves as the supplyCollect field and as the click source for the one-argument
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.supply_collect, "field 'supplyCollect' and method 'onViewClicked'");
    target.supplyCollect = Utils.castView(view, R.id.supply_collect, "field 'supplyCollect'", LinearLayout.class);
    supplyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A separate ImageView under its own id, distinct from the supplyCollect LinearLayout above.
    target.sipplyCollect = Utils.findRequiredViewAsType(source, R.id.sipply_collect, "field 'sipplyCollect'", ImageView.class);
    target.collectionCount = Utils.findRequiredViewAsType(source, R.id.collection_count, "field 'collectionCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.sourceparticlLl = null;
    target.supplyName = null;
    target.supplyLogo = null;
    target.supplyHeadLl = null;
    target.supplyWebview = null;
    target.videoFullscreen = null;
    target.supplyNameAbstract = null;
    target.mrecyclerview = null;
    target.refreshLayout = null;
    target.supplyLl = null;
    target.supplyCollect = null;
    target.sipplyCollect = null;
    target.collectionCount = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    supplyCollectView.setOnClickListener(null);
    supplyCollectView = null;

    // Cleared last so the guard above makes any later unbind call throw.
    this.target = null;
  }
}
