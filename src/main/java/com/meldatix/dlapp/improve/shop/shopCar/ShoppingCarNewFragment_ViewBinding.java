// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop.shopCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven fields of ShoppingCarNewFragment from a given root view and sends clicks on five of
 * them (header text, select-all, collect, delete, submit) to target.onViewClicked(View). Unlike
 * the activity binding, there is no back view and no one-argument constructor.
 */
public class ShoppingCarNewFragment_ViewBinding implements Unbinder {
  private ShoppingCarNewFragment target;

  /**
   * Kept only so unbind can remove this view's listener; each of the five view fields serves one
   * clickable view.
   */
  private View view2131230917;

  private View view2131231394;

  private View view2131231396;

  private View view2131231397;

  private View view2131231150;

  /**
   * source must already hold every bound id, so this can run only after the fragment's layout has
   * been inflated; otherwise the required lookups throw.
   */
  @UiThread
  public ShoppingCarNewFragment_ViewBinding(final ShoppingCarNewFragment target, View source) {
    this.target = target;

    View view;
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt' and method 'onViewClicked'");
    target.commonHeadRightTxt = Utils.castView(view, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    view2131230917 = view;
    // Debounced listener: clicks are ignored until a posted reset runs on the main thread, so a
    // rapid double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners share one handler, which distinguishes them by the view argument.
        target.onViewClicked(p0);
      }
    });
    // Driven by a click listener, so only user taps on the CheckBox reach the handler; setChecked
    // from code does not.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    view2131231394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_collect, "field 'tvToCollect' and method 'onViewClicked'");
    target.tvToCollect = Utils.castView(view, R.id.tv_to_collect, "field 'tvToCollect'", TextView.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.shoppingLl = Utils.findRequiredViewAsType(source, R.id.shopping_ll, "field 'shoppingLl'", RelativeLayout.class);
    // rlTitleBar must be a FrameLayout, or a subclass, in the layout; any other type makes the
    // typed lookup throw.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarNewFragment target = this.target;
    // Prevents a second unbind from calling setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.cbSelectAll = null;
    target.tvToCollect = null;
    target.tvDelete = null;
    target.tvTotalMoney = null;
    target.tvSubmit = null;
    target.rlBottomBar = null;
    target.fragmentContainer = null;
    target.shoppingLl = null;
    target.rlTitleBar = null;

    // Listeners are removed so the views no longer keep handlers that capture the fragment.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
  }
}
