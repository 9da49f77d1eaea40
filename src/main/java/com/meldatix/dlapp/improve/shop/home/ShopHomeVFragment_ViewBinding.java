// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the shop home fragment's list, refresh layout and header widgets, and sends taps on the
 * message icon, the shopping-cart icon and the search bar to onViewClicked(View), which tells them
 * apart by the tapped view; unbind clears all thirteen fields and the three listeners.
 */
public class ShopHomeVFragment_ViewBinding implements Unbinder {
  private ShopHomeVFragment target;

  /**
   * view2131231597, view2131231184 and view2131231355 keep the three clickable views so unbind can
   * remove their listeners after the fragment's fields are already null.
   */
  private View view2131231597;

  private View view2131231184;

  private View view2131231355;

  /**
   * There is no one-argument form because a fragment has no window; the caller passes the
   * fragment's inflated root.
   */
  @UiThread
  public ShopHomeVFragment_ViewBinding(final ShopHomeVFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The ClassicsHeader is looked up separately from the SmartRefreshLayout bound further down;
    // every id must exist in source, or binding stops with IllegalStateException at the first one
    // missing.
    target.srHeader = Utils.findRequiredViewAsType(source, R.id.sr_header, "field 'srHeader'", ClassicsHeader.class);
    target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_count, "field 'tvShopCarCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    // A view that is both stored and clickable is fetched once, cast to its field type, then given
    // the listener, so a wrong type fails before any listener is set on it.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131231597 = view;
    // The debouncing listener drops a tap that comes before the re-enable step posted by the
    // previous debounced tap has run, so a quick second tap on this or another debounced view is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar' and method 'onViewClicked'");
    target.ivShoppingCar = Utils.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // message_box is only stored here and gets no click listener in this binding.
    target.messageBox = Utils.findRequiredViewAsType(source, R.id.message_box, "field 'messageBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeVFragment target = this.target;
    // A second unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.srHeader = null;
    target.tvShopCarCount = null;
    target.tvMsgCount = null;
    target.tvSearchKey = null;
    target.ivMessage = null;
    target.ivShoppingCar = null;
    target.ivSearchIcon = null;
    target.llSearch = null;
    target.tvHeader = null;
    target.llHead = null;
    target.refreshLayout = null;
    target.messageBox = null;

    // Removing the listeners drops their references to the fragment, which each one captured as
    // the final target in the constructor.
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
  }
}
