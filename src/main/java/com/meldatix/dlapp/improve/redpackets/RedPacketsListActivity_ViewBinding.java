/*
 * Connects the activity's bound fields and click handler to the inflated views. The constructor
 * looks up both ids, throwing if a view is missing or the button has the wrong type. It routes
 * button clicks through a debouncing listener to onViewClicked. unbind undoes this once, and a
 * second call throws.
 */
package com.meldatix.dlapp.improve.redpackets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class RedPacketsListActivity_ViewBinding<T extends RedPacketsListActivity> implements Unbinder {
  protected T target;

  private View view2131296449;

  @UiThread
  public RedPacketsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLayRedPackets = Utils.findRequiredViewAsType(source, R.id.lay_red_packets, "field 'mLayRedPackets'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_one_key, "field 'btnOneKey' and method 'onViewClicked'");
    target.btnOneKey = Utils.castView(view, R.id.btn_one_key, "field 'btnOneKey'", Button.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayRedPackets = null;
    target.btnOneKey = null;

    // Removes only the click listener set above; the long-click listener installed in initWidget
    // is left on the button.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;

    this.target = null;
  }
}
