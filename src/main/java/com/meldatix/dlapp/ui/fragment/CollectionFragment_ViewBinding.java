// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the fragment's views in the given root, stores them in its fields, and routes clicks on
 * three of them to one onViewClicked(View) handler; unbind clears the fields and those three
 * listeners and can be called only once.
 */
public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private CollectionFragment target;

  /**
   * These three fields keep the clickable views themselves, so unbind can detach their listeners
   * after the fragment's matching fields are nulled.
   */
  private View view2131231517;

  private View view2131231879;

  private View view2131231878;

  /**
   * Takes an explicit root view, which must be the fragment's inflated layout; every id below is
   * required to be inside it.
   */
  @UiThread
  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup both fill the field and receive the
    // listener; either step throws IllegalStateException if the id is missing or the widget type
    // differs.
    view = Utils.findRequiredView(source, R.id.collection_allchex, "field 'collectionAllchex' and method 'onViewClicked'");
    target.collectionAllchex = Utils.castView(view, R.id.collection_allchex, "field 'collectionAllchex'", LinearLayout.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment's handler has to tell the three
        // sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_detial, "field 'collectionDetial' and method 'onViewClicked'");
    target.collectionDetial = Utils.castView(view, R.id.collection_detial, "field 'collectionDetial'", TextView.class);
    view2131231879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use the combined lookup-and-type-check call instead of the two-step
    // form.
    target.collectionBottom = Utils.findRequiredViewAsType(source, R.id.collection_bottom, "field 'collectionBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_admin, "field 'collectionAdmin' and method 'onViewClicked'");
    target.collectionAdmin = Utils.castView(view, R.id.collection_admin, "field 'collectionAdmin'", TextView.class);
    view2131231878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.collectionShopTv = Utils.findRequiredViewAsType(source, R.id.collection_shop_tv, "field 'collectionShopTv'", LinearLayout.class);
    target.imgAllchex = Utils.findRequiredViewAsType(source, R.id.img_allchex, "field 'imgAllchex'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws rather than silently repeating, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionAllchex = null;
    target.collectionDetial = null;
    target.collectionBottom = null;
    target.collectionAdmin = null;
    target.collectionTitle = null;
    target.mrecyclerview = null;
    target.collectionShopTv = null;
    target.imgAllchex = null;
    target.refreshLayout = null;

    // Listener removal uses the saved references because the fragment fields for these views were
    // nulled just above.
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
    view2131231878.setOnClickListener(null);
    view2131231878 = null;
  }
}
