/*
 * Connects ShopCateActivity's three annotated view fields to the views with matching ids inside a
 * source view, and clears them again in unbind. The lookup throws an exception naming the field
 * when a required view is missing or has the wrong type.
 */
package com.meldatix.dlapp.improve.shop.cate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ShopCateActivity_ViewBinding<T extends ShopCateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvRootCate = Utils.findRequiredViewAsType(source, R.id.lv_root_cate, "field 'mLvRootCate'", ListView.class);
    target.mGvChildCate = Utils.findRequiredViewAsType(source, R.id.gv_child_cate, "field 'mGvChildCate'", GridView.class);
    target.mTvChildCateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_child_cate_empty, "field 'mTvChildCateEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvRootCate = null;
    target.mGvChildCate = null;
    target.mTvChildCateEmpty = null;

    this.target = null;
  }
}
