/*
 * Binds SourcelistActivity's title, goods list and cart icon to views found by id under a root
 * view, failing if any is absent or of the wrong type. unbind sets these fields back to null and
 * may run only once, because it clears target and a second call throws.
 */
package com.meldatix.dlapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SourcelistActivity_ViewBinding<T extends SourcelistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SourcelistActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the error when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.soucelistGoods = Utils.findRequiredViewAsType(source, R.id.soucelist_goods, "field 'soucelistGoods'", XRecyclerView.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.soucelistGoods = null;
    target.ivShoppingCar = null;

    this.target = null;
  }
}
