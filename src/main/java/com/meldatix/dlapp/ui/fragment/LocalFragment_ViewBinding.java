// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills nine of the fragment's view fields from a root view by id, checking each type, and
 * attaches no listeners; unbind nulls the same fields.
 */
public class LocalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    // etSearch is bound as a LinearLayout, not an EditText, so code using it must treat it as a
    // container; the type check throws if the layout widget is of another class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", LinearLayout.class);
    target.localSortLl = Utils.findRequiredViewAsType(source, R.id.local_sort_ll, "field 'localSortLl'", LinearLayout.class);
    target.localSortImg = Utils.findRequiredViewAsType(source, R.id.local_sort_img, "field 'localSortImg'", ImageView.class);
    target.localSortTv = Utils.findRequiredViewAsType(source, R.id.local_sort_tv, "field 'localSortTv'", TextView.class);
    // XRecyclerView comes from a separate library; the layout must declare that class or a
    // subclass of it, or binding throws.
    target.lvMallGoods = Utils.findRequiredViewAsType(source, R.id.lv_mall_goods, "field 'lvMallGoods'", XRecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", ImageView.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, clearing these nine fields is the whole release.
    target.etSearch = null;
    target.localSortLl = null;
    target.localSortImg = null;
    target.localSortTv = null;
    target.lvMallGoods = null;
    target.tvCity = null;
    target.imgOrder = null;
    target.ivSearchIcon = null;
    target.llTitle = null;
  }
}
