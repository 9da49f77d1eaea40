// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.locallife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills LocalServerDetailActivity's view fields from a layout and clears them on unbind. It holds
 * the activity until then, which lets a second unbind be detected.
 */
public class LocalServerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LocalServerDetailActivity target;

  @UiThread
  public LocalServerDetailActivity_ViewBinding(LocalServerDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServerDetailActivity_ViewBinding(LocalServerDetailActivity target, View source) {
    this.target = target;

    // The field named scrollView receives a SmartRefreshLayout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvBuyNotice = Utils.findRequiredViewAsType(source, R.id.tv_buy_notice, "field 'tvBuyNotice'", TextView.class);
    // Two Banner views are bound, convenientBanner and convenientBannerImg.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", Banner.class);
    // Both lists are NoScrollListView instances.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.listViewRecommend = Utils.findRequiredViewAsType(source, R.id.listView_recommend, "field 'listViewRecommend'", NoScrollListView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // imageButtonTel is bound as a TextView.
    target.imageButtonTel = Utils.findRequiredViewAsType(source, R.id.image_button_tel, "field 'imageButtonTel'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.convenientBannerImg = Utils.findRequiredViewAsType(source, R.id.convenientBanner_img, "field 'convenientBannerImg'", Banner.class);
    // The add, reduce and count views are only bound here; no click listeners are attached in this
    // class.
    target.localDetialAdd = Utils.findRequiredViewAsType(source, R.id.local_detial_add, "field 'localDetialAdd'", TextView.class);
    target.localDetialReduce = Utils.findRequiredViewAsType(source, R.id.local_detial_reduce, "field 'localDetialReduce'", TextView.class);
    target.localDetialCount = Utils.findRequiredViewAsType(source, R.id.local_detial_count, "field 'localDetialCount'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llMeal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'llMeal'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.localDetialLl = Utils.findRequiredViewAsType(source, R.id.local_detial_ll, "field 'localDetialLl'", FrameLayout.class);
    target.localServerLl = Utils.findRequiredViewAsType(source, R.id.local_server_ll, "field 'localServerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalServerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a new binding needs a line in
    // both places, or the activity keeps the view after unbind.
    target.scrollView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSell = null;
    target.tvName1 = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvNote = null;
    target.tvBuyNotice = null;
    target.convenientBanner = null;
    target.listView = null;
    target.listViewRecommend = null;
    target.tvTotleMoney = null;
    target.tvCount = null;
    target.imageButtonTel = null;
    target.back = null;
    target.convenientBannerImg = null;
    target.localDetialAdd = null;
    target.localDetialReduce = null;
    target.localDetialCount = null;
    target.llHead = null;
    target.llMeal = null;
    target.tvRecommend = null;
    target.llTwo = null;
    target.localDetialLl = null;
    target.localServerLl = null;
  }
}
