// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up a RecyclerView, a SmartRefreshLayout, a LinearLayout and an ImageView by id and stores
 * them on the fragment, checking each type; unbind clears all four.
 */
public class RedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Resolves to the RedPacketFragment in this home package, not the one in ui.fragment, because no
   * import names the other class.
   */
  private RedPacketFragment target;

  @UiThread
  public RedPacketFragment_ViewBinding(RedPacketFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the root
    // or the widget's class does not match.
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nothingOrder = Utils.findRequiredViewAsType(source, R.id.nothing_order, "field 'nothingOrder'", LinearLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketFragment target = this.target;
    // Makes unbind single-use; a repeat call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrecyclerview = null;
    target.refreshLayout = null;
    target.nothingOrder = null;
    target.imageBg = null;
  }
}
