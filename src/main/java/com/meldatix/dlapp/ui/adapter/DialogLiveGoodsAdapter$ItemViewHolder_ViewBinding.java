/*
 * Connects the six view fields of a live-goods row holder to the views in its row layout, then
 * detaches them. The constructor looks up each view by resource id and stores it on the target
 * holder. unbind nulls the same fields and drops the stored target, so it can succeed only once
 * per binding.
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

public class DialogLiveGoodsAdapter$ItemViewHolder_ViewBinding<T extends DialogLiveGoodsAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  @UiThread
  public DialogLiveGoodsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not the
    // requested class, and the quoted field name goes into that error message.
    target.itemLiveGoodsImg = Utils.findRequiredViewAsType(source, R.id.item_live_goods_img, "field 'itemLiveGoodsImg'", ImageView.class);
    target.itemLiveGoodsName = Utils.findRequiredViewAsType(source, R.id.item_live_goods_name, "field 'itemLiveGoodsName'", TextView.class);
    target.itemLiveGoodSource = Utils.findRequiredViewAsType(source, R.id.item_live_good_source, "field 'itemLiveGoodSource'", ImageView.class);
    target.itemLiveGoodCart = Utils.findRequiredViewAsType(source, R.id.item_live_good_cart, "field 'itemLiveGoodCart'", ImageView.class);
    target.itemLiveGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_live_goods_price, "field 'itemLiveGoodsPrice'", TextView.class);
    target.itemLiveGoodLl = Utils.findRequiredViewAsType(source, R.id.item_live_good_ll, "field 'itemLiveGoodLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLiveGoodsImg = null;
    target.itemLiveGoodsName = null;
    target.itemLiveGoodSource = null;
    target.itemLiveGoodCart = null;
    target.itemLiveGoodsPrice = null;
    target.itemLiveGoodLl = null;

    this.target = null;
  }
}
