/*
 * Fills the fourteen view fields of a collection row holder from its inflated row view, and clears
 * them all on unbind. ButterKnife.bind in CollectionsAdapter.ItemViewHolder finds this class by
 * the holder's class name, so the constructor runs once for each holder, before
 * CollectionsAdapter.onBindViewHolder touches any field.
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

public class CollectionsAdapter$ItemViewHolder_ViewBinding<T extends CollectionsAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws an error naming
    // the quoted field. The item_collection layout the adapter inflates must therefore hold all
    // fourteen views.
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
    target.souceGoodsImage = Utils.findRequiredViewAsType(source, R.id.souce_goods_image, "field 'souceGoodsImage'", TextView.class);
    // goods_gard is taken as a CardView here, and the adapter hangs its click listener for opening
    // the goods detail on it.
    target.goodsGard = Utils.findRequiredViewAsType(source, R.id.goods_gard, "field 'goodsGard'", CardView.class);
    // item_source_chex is the selection icon, whose image and visibility CollectionsAdapter
    // switches.
    target.itemSourceChex = Utils.findRequiredViewAsType(source, R.id.item_source_chex, "field 'itemSourceChex'", ImageView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it again throws instead of clearing
    // nothing.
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
    target.ivGoodsShare = null;

    // Dropping the holder reference is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
