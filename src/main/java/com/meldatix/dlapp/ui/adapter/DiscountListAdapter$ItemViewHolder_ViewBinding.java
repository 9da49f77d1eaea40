/*
 * Connects fourteen view fields of a discount-list row holder to their views, and detaches them
 * again. The constructor looks up each id in the row view and assigns the view to the holder field
 * of the same quoted name. unbind nulls those fields and drops the target. Because unbind throws
 * when the target is already cleared, every binding supports exactly one unbind after
 * construction. Field names and ids are kept in pairs, so a field added to the holder needs both a
 * lookup here and a matching clear in unbind.
 */
package com.meldatix.dlapp.ui.adapter;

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

public class DiscountListAdapter$ItemViewHolder_ViewBinding<T extends DiscountListAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a finished binding.
   */
  protected T target;

  @UiThread
  public DiscountListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted field name appears in the message.
    target.itemSourceImage = Utils.findRequiredViewAsType(source, R.id.item_source_image, "field 'itemSourceImage'", ImageView.class);
    target.itemSourcePrice = Utils.findRequiredViewAsType(source, R.id.item_source_price, "field 'itemSourcePrice'", TextView.class);
    target.tvDi = Utils.findRequiredViewAsType(source, R.id.tv_di, "field 'tvDi'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.shopname1 = Utils.findRequiredViewAsType(source, R.id.shopname1, "field 'shopname1'", TextView.class);
    target.llShopname1 = Utils.findRequiredViewAsType(source, R.id.ll_shopname1, "field 'llShopname1'", LinearLayout.class);
    target.itemSourceTitle = Utils.findRequiredViewAsType(source, R.id.item_source_title, "field 'itemSourceTitle'", TextView.class);
    target.llLuck = Utils.findRequiredViewAsType(source, R.id.ll_luck, "field 'llLuck'", LinearLayout.class);
    target.consumeIntegral = Utils.findRequiredViewAsType(source, R.id.consume_integral, "field 'consumeIntegral'", TextView.class);
    target.itemSourceAbstract = Utils.findRequiredViewAsType(source, R.id.item_source_abstract, "field 'itemSourceAbstract'", TextView.class);
    // Looked up as a TextView, so the layout's view with this id must be a TextView.
    target.souceGoodsImage = Utils.findRequiredViewAsType(source, R.id.souce_goods_image, "field 'souceGoodsImage'", TextView.class);
    // The card is the row's click target in the adapter, so it must be a support-library CardView
    // in the layout.
    target.goodsGard = Utils.findRequiredViewAsType(source, R.id.goods_gard, "field 'goodsGard'", CardView.class);
    target.itemSourceChex = Utils.findRequiredViewAsType(source, R.id.item_source_chex, "field 'itemSourceChex'", ImageView.class);
    target.discountOldPrice = Utils.findRequiredViewAsType(source, R.id.discount_old_price, "field 'discountOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than nulling fields of an already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSourceImage = null;
    target.itemSourcePrice = null;
    target.tvDi = null;
    target.shopname = null;
    target.shopname1 = null;
    target.llShopname1 = null;
    target.itemSourceTitle = null;
    target.llLuck = null;
    target.consumeIntegral = null;
    target.itemSourceAbstract = null;
    target.souceGoodsImage = null;
    target.goodsGard = null;
    target.itemSourceChex = null;
    target.discountOldPrice = null;

    // Clearing the target last lets the null check above reject any later call.
    this.target = null;
  }
}
