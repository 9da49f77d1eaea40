/*
 * Connects RedpacketsListActivity's annotated fields to views in a given layout and sends clicks
 * on redlistImage and back to its myclick method. The constructor looks up each required view by
 * id and casts it to the field's type. It keeps the two clickable views so that unbind can remove
 * their listeners. unbind clears every bound field, both listeners and the target, and throws if
 * it is called a second time.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class RedpacketsListActivity_ViewBinding<T extends RedpacketsListActivity> implements Unbinder {
  protected T target;

  private View view2131297723;

  private View view2131296410;

  @UiThread
  public RedpacketsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.imagViewBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imagViewBack'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // redlistImage is both a field and a click source, so its view is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.redlist_image, "field 'redlistImage' and method 'myclick'");
    target.redlistImage = Utils.castView(view, R.id.redlist_image, "field 'redlistImage'", ImageView.class);
    view2131297723 = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so rapid taps reach myclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    target.redpackFl = Utils.findRequiredViewAsType(source, R.id.redpack_fl, "field 'redpackFl'", FrameLayout.class);
    target.redPacketHead = Utils.findRequiredViewAsType(source, R.id.red_packet_head, "field 'redPacketHead'", LinearLayout.class);
    // back has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'myclick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.imagViewBack = null;
    target.ll_content = null;
    target.viewpager = null;
    target.redlistImage = null;
    target.redpackFl = null;
    target.redPacketHead = null;

    // Removing the listeners drops their references to the activity, which could otherwise outlive
    // the binding through these views.
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;

    this.target = null;
  }
}
