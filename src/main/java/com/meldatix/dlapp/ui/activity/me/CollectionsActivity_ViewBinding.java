/*
 * Looks up five views of the collections screen by id and assigns them to the activity's fields;
 * no listeners are attached. A missing id or a wrong view type makes Butter Knife throw, naming
 * the field in its message. unbind nulls each field and then target, so calling it a second time
 * throws IllegalStateException.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class CollectionsActivity_ViewBinding<T extends CollectionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'tvRight'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.collection_tab, "field 'tabLayout'", TabLayout.class);
    target.collectionsLl = Utils.findRequiredViewAsType(source, R.id.collections_ll, "field 'collectionsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this rejects the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.collectionsLl = null;

    // Cleared last so the guard above recognises a second call.
    this.target = null;
  }
}
