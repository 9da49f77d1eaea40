/*
 * Connects the six annotated fields of a FragmentDiscountAdapter.ViewHolder to the child views of
 * a discount cell, and clears them again on unbind. Each lookup throws when its id is missing or
 * the view has another type. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.meldatix.dlapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class FragmentDiscountAdapter$ViewHolder_ViewBinding<T extends FragmentDiscountAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public FragmentDiscountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.discountTab = Utils.findRequiredViewAsType(source, R.id.discount_tab, "field 'discountTab'", ImageView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.discountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discountLl'", LinearLayout.class);
    target.goodsGard = Utils.findRequiredViewAsType(source, R.id.goods_gard, "field 'goodsGard'", CardView.class);
    target.discountName = Utils.findRequiredViewAsType(source, R.id.discount_name, "field 'discountName'", TextView.class);
    target.discountItemLl = Utils.findRequiredViewAsType(source, R.id.discount_item_ll, "field 'discountItemLl'", LinearLayout.class);
  }

  /**
   * Overrides must call this implementation, so these fields are cleared too.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discountTab = null;
    target.discountTv = null;
    target.discountLl = null;
    target.goodsGard = null;
    target.discountName = null;
    target.discountItemLl = null;

    this.target = null;
  }
}
