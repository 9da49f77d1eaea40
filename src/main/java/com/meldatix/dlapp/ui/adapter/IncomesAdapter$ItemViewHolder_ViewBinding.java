/*
 * Attaches the nine item_income views to the fields of an IncomesAdapter.ItemViewHolder by id.
 * Seven are TextViews; the integral and coin give views are Buttons. unbind nulls all nine fields
 * and releases the target, so a binding can be cleared only once.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class IncomesAdapter$ItemViewHolder_ViewBinding<T extends IncomesAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IncomesAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, so holder creation fails
    // unless the inflated row contains all nine views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_income_name, "field 'tvName'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.item_income_price_origin, "field 'tvOrigin'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.item_income_integral, "field 'tvIntegral'", TextView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.item_income_coin, "field 'tvCoins'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.item_income_datetime, "field 'tvDatetime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_income_desc, "field 'tvDesc'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.item_income_price_discount, "field 'tvDiscount'", TextView.class);
    // IncomesAdapter's holder skips binding for its header and footer views, so this constructor
    // only ever receives inflated item_income rows.
    target.btnIntegral = Utils.findRequiredViewAsType(source, R.id.item_income_integral_give, "field 'btnIntegral'", Button.class);
    target.btnCoin = Utils.findRequiredViewAsType(source, R.id.item_income_coin_give, "field 'btnCoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs again after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvOrigin = null;
    target.tvIntegral = null;
    target.tvCoins = null;
    target.tvDatetime = null;
    target.tvDesc = null;
    target.tvDiscount = null;
    target.btnIntegral = null;
    target.btnCoin = null;

    // Setting target to null after clearing the fields is what the guard above checks.
    this.target = null;
  }
}
