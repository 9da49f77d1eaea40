// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop.secondList;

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
import com.meldatix.dlapp.improve.widget.RecyclerRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FootprintFragment's list, refresh layout, bottom bar and checkbox views from a root view,
 * and sends clicks on the delete text and the select-all row to target.onViewClicked(View). unbind
 * undoes all of it.
 */
public class FootprintFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FootprintFragment target;

  /**
   * Held only so unbind can remove the listener set on this view. The second field has the same
   * role for the select-all row.
   */
  private View view2131231397;

  private View view2131231517;

  @UiThread
  public FootprintFragment_ViewBinding(final FootprintFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so the
    // layout must contain every bound id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    // Looked up untyped first because this one view both fills tvDelete and receives a listener;
    // the description string is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231397 = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one handler, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.collectionBottom = Utils.findRequiredViewAsType(source, R.id.collection_bottom, "field 'collectionBottom'", LinearLayout.class);
    target.imgAllchex = Utils.findRequiredViewAsType(source, R.id.img_allchex, "field 'imgAllchex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collection_allchex, "field 'collectionAllchex' and method 'onViewClicked'");
    target.collectionAllchex = Utils.castView(view, R.id.collection_allchex, "field 'collectionAllchex'", LinearLayout.class);
    view2131231517 = view;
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
    FootprintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of touching
    // released views.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvDelete = null;
    target.collectionBottom = null;
    target.imgAllchex = null;
    target.collectionAllchex = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
  }
}
