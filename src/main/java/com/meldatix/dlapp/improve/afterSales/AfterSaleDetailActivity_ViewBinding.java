// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.widget.MyRecycleView;
import com.quavelor.library.widget.NoScrollGridView;
import com.quavelor.library.widget.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds seventeen views of the AfterSaleDetailActivity layout and stores them in the activity's
 * fields; unbind sets them all back to null. None of them gets a click listener here.
 */
public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  private AfterSaleDetailActivity target;

  /**
   * This constructor binds against the window's decor view, so it must run after setContentView,
   * or every lookup throws.
   */
  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first so that unbind can later find it and clear it.
   */
  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another class. A renamed id therefore fails here rather than later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAfterSaleDes = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_des, "field 'tvAfterSaleDes'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.tvServiceCause = Utils.findRequiredViewAsType(source, R.id.tv_service_cause, "field 'tvServiceCause'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // rvImg, listView and gvBtn are custom widget classes, so the views with these ids must be of
    // those classes or their subclasses.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", MyRecycleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.gvBtn = Utils.findRequiredViewAsType(source, R.id.gv_btn, "field 'gvBtn'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.imgGoods = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvAfterSaleDes = null;
    target.tvState = null;
    target.tvServiceNum = null;
    target.tvGoodsStatus = null;
    target.tvServiceCause = null;
    target.tvServiceCount = null;
    target.tvReturnMoney = null;
    target.tvExplain = null;
    target.rvImg = null;
    target.listView = null;
    target.gvBtn = null;
  }
}
