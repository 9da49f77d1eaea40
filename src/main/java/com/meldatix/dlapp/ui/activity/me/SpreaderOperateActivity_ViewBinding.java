/*
 * Wires SpreaderOperateActivity's views from the source view tree into the target's fields and
 * routes taps on the recommend_done button to target.recommend(). The constructor runs on the UI
 * thread and must finish before those fields are read. unbind() then nulls every bound field,
 * detaches the click listener and drops the target, so it can run only once.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class SpreaderOperateActivity_ViewBinding<T extends SpreaderOperateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener. The listener captures target, so leaving
   * it attached would keep the activity reachable from the view.
   */
  private View view2131297698;

  @UiThread
  public SpreaderOperateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.recommend_tel, "field 'etRecommend'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recommend_done, "field 'btnDone' and method 'recommend'");
    target.btnDone = Utils.castView(view, R.id.recommend_done, "field 'btnDone'", Button.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommend();
      }
    });
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etRecommend = null;
    target.btnDone = null;
    target.recommendLl = null;

    view2131297698.setOnClickListener(null);
    view2131297698 = null;

    this.target = null;
  }
}
