// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven views of the fragment from a root view by id, checking each type, with no click
 * handlers; unbind clears the same eleven fields and can run only once.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is the guard against a second
   * unbind.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", ImageView.class);
    // The underscore field name is used as it stands, and the quoted description matches it; that
    // string only appears in the exception message when the view is missing.
    target.img_local_runner = Utils.findRequiredViewAsType(source, R.id.img_local_runner, "field 'img_local_runner'", ImageView.class);
    target.refreshLayoutLocal = Utils.findRequiredViewAsType(source, R.id.refreshLayout_local, "field 'refreshLayoutLocal'", SmartRefreshLayout.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // NoScrollListView comes from a separate library; the layout must declare that class or a
    // subclass, or binding throws IllegalStateException.
    target.localLvHassend = Utils.findRequiredViewAsType(source, R.id.local_lv_hassend, "field 'localLvHassend'", NoScrollListView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Here etSearch is a TextView, so only TextView methods can be called on it without a cast.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Copying target to a local before clearing the binding's reference lets the method still null
    // the fragment's fields afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing order does not matter, since none of these steps reads another field.
    target.ivReturn = null;
    target.llTitle = null;
    target.imgOrder = null;
    target.img_local_runner = null;
    target.refreshLayoutLocal = null;
    target.ivShoppingCar = null;
    target.tvCity = null;
    target.localLvHassend = null;
    target.tvIdentification = null;
    target.viewpager = null;
    target.etSearch = null;
  }
}
