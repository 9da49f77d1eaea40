/*
 * Butter Knife binding for the category screen: the constructor finds each required view in the
 * source view and stores it in the activity's fields, and unbind clears those fields again. Both
 * run on the UI thread, and unbind can succeed only once per binding.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ClassificationActivity_ViewBinding<T extends ClassificationActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from the layout or the view is not of the expected
   * class, so a layout that lacks one of these views fails at bind time rather than later.
   */
  @UiThread
  public ClassificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.classficationLv = Utils.findRequiredViewAsType(source, R.id.classfication_lv, "field 'classficationLv'", ListView.class);
    target.classficationGv = Utils.findRequiredViewAsType(source, R.id.classfication_gv, "field 'classficationGv'", GridView.class);
    target.classficationLl = Utils.findRequiredViewAsType(source, R.id.classfication_ll, "field 'classficationLl'", LinearLayout.class);
    target.classficationTv = Utils.findRequiredViewAsType(source, R.id.classfication_tv, "field 'classficationTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.classficationLv = null;
    target.classficationGv = null;
    target.classficationLl = null;
    target.classficationTv = null;

    // Dropping the activity reference marks the binding as used up, which is what the check above
    // relies on.
    this.target = null;
  }
}
