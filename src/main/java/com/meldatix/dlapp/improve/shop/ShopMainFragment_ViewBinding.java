// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the ShopMainFragment's header views and sends taps on the sign-in icon, the search text
 * and the message box to one onViewClicked(View) handler, which tells them apart by the view
 * passed in; unbind clears the fields and the listeners.
 */
public class ShopMainFragment_ViewBinding implements Unbinder {
  private ShopMainFragment target;

  /**
   * view2131231532, view2131231353 and view2131231534 hold the three clickable views so unbind can
   * detach their listeners after the fragment's fields are nulled.
   */
  private View view2131231532;

  private View view2131231353;

  private View view2131231534;

  /**
   * Only this two-argument constructor exists, because a fragment has no window of its own; the
   * caller passes the fragment's inflated root as source.
   */
  @UiThread
  public ShopMainFragment_ViewBinding(final ShopMainFragment target, View source) {
    this.target = target;

    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_signin, "field 'mIvSignin' and method 'onViewClicked'");
    target.mIvSignin = Utils.castView(view, R.id.iv_signin, "field 'mIvSignin'", ImageView.class);
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFabShoppingCart = Utils.findRequiredViewAsType(source, R.id.fab_shopping_cart, "field 'mFabShoppingCart'", FloatingActionButton.class);
    // tv_search and message_box get a listener but no field, so the fragment reaches them only
    // through the view handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_box, "method 'onViewClicked'");
    view2131231534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment target = this.target;
    // Calling unbind twice throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTvMsgCount = null;
    target.mIvSignin = null;
    target.mFabShoppingCart = null;

    // Clearing each listener drops its reference to the fragment, so views kept past unbind no
    // longer keep the fragment reachable.
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231534.setOnClickListener(null);
    view2131231534 = null;
  }
}
