/*
 * Looks up the six views of a ClassificationFragment layout by id and assigns them, cast to their
 * field types, to the fragment's fields. A missing or mistyped view throws during construction.
 * Unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 * No click listeners are attached, so unbind has nothing else to release.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ClassificationFragment_ViewBinding<T extends ClassificationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassificationFragment_ViewBinding(T target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", FrameLayout.class);
    target.mLvRootCate = Utils.findRequiredViewAsType(source, R.id.lv_root_cate, "field 'mLvRootCate'", ListView.class);
    target.mGvChildCate = Utils.findRequiredViewAsType(source, R.id.gv_child_cate, "field 'mGvChildCate'", GridView.class);
    target.mTvChildCateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_child_cate_empty, "field 'mTvChildCateEmpty'", TextView.class);
    target.classficationLl = Utils.findRequiredViewAsType(source, R.id.classfication_ll, "field 'classficationLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonHeadTitle = null;
    target.rlTitleBar = null;
    target.mLvRootCate = null;
    target.mGvChildCate = null;
    target.mTvChildCateEmpty = null;
    target.classficationLl = null;

    // Clearing the target is what turns any later unbind call into an exception.
    this.target = null;
  }
}
