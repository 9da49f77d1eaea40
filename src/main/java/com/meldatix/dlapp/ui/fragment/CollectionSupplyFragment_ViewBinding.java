/*
 * Connects CollectionSupplyFragment's view fields to the views in its layout and later releases
 * them. The constructor looks up each id in source, checks it against the expected class and
 * stores the view in the matching field of target. unbind sets those same fields, and its own
 * target reference, to null. The constructor must run first, and unbind may then be called once.
 */
package com.meldatix.dlapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionSupplyFragment_ViewBinding<T extends CollectionSupplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionSupplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call requires the view to be present in source and of the given
    // class; the quoted text names the field when it is not.
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collectionShopTv = Utils.findRequiredViewAsType(source, R.id.collection_shop_tv, "field 'collectionShopTv'", LinearLayout.class);
    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
    target.collectionAdmin = Utils.findRequiredViewAsType(source, R.id.collection_admin, "field 'collectionAdmin'", TextView.class);
    target.imgAllchex = Utils.findRequiredViewAsType(source, R.id.img_allchex, "field 'imgAllchex'", ImageView.class);
    target.collectionAllchex = Utils.findRequiredViewAsType(source, R.id.collection_allchex, "field 'collectionAllchex'", LinearLayout.class);
    target.collectionDetial = Utils.findRequiredViewAsType(source, R.id.collection_detial, "field 'collectionDetial'", TextView.class);
    target.collectionBottom = Utils.findRequiredViewAsType(source, R.id.collection_bottom, "field 'collectionBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mrecyclerview = null;
    target.refreshLayout = null;
    target.collectionShopTv = null;
    target.collectionTitle = null;
    target.collectionAdmin = null;
    target.imgAllchex = null;
    target.collectionAllchex = null;
    target.collectionDetial = null;
    target.collectionBottom = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
