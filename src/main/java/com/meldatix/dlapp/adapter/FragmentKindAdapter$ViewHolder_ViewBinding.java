/*
 * Connects the three annotated fields of a FragmentKindAdapter.ViewHolder to the icon, label and
 * clickable container of a category cell. Each lookup throws if its id is missing or the view has
 * another type. unbind nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.meldatix.dlapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class FragmentKindAdapter$ViewHolder_ViewBinding<T extends FragmentKindAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentKindAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_cate = Utils.findRequiredViewAsType(source, R.id.iv_cate, "field 'iv_cate'", ImageView.class);
    target.tv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tv_cate'", TextView.class);
    target.item_head_ll = Utils.findRequiredViewAsType(source, R.id.item_head_ll, "field 'item_head_ll'", LinearLayout.class);
  }

  /**
   * Overrides must call this implementation, so these fields are cleared as well.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cate = null;
    target.tv_cate = null;
    target.item_head_ll = null;

    this.target = null;
  }
}
