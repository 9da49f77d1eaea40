/*
 * Fills the three view fields of a supply collection row holder from its row view, and clears them
 * on unbind. ButterKnife.bind in CollectionsSupplyAdapter.ItemViewHolder finds this class by the
 * holder's class name.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class CollectionsSupplyAdapter$ItemViewHolder_ViewBinding<T extends CollectionsSupplyAdapter.ItemViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public CollectionsSupplyAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.supplyCollectionImg = Utils.findRequiredViewAsType(source, R.id.supply_collection_img, "field 'supplyCollectionImg'", ImageView.class);
    target.supplyCollectionName = Utils.findRequiredViewAsType(source, R.id.supply_collection_name, "field 'supplyCollectionName'", TextView.class);
    // goods_gard is looked up as a LinearLayout here. A missing id, or a view of another class,
    // throws an error with the quoted field name.
    target.goodsGard = Utils.findRequiredViewAsType(source, R.id.goods_gard, "field 'goodsGard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.supplyCollectionImg = null;
    target.supplyCollectionName = null;
    target.goodsGard = null;

    this.target = null;
  }
}
