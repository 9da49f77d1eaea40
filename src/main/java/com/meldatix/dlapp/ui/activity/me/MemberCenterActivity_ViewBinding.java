/*
 * Connects MemberCenterActivity's annotated view fields to the views in its layout, and detaches
 * them again. The constructor looks up each id in the source view, checks that the view has the
 * declared type, and stores it on the target. unbind clears the same fields and then the target
 * reference, so the activity's views are no longer held. A binding can be cleared once, and a
 * second unbind throws.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws, naming the field in the quoted
   * description, when an id is absent from source or the view is not of the given class, so every
   * id listed here must exist in the layout.
   */
  @UiThread
  public MemberCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_image, "field 'memberImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.member_center_name, "field 'tvName'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.member_center_validity, "field 'tvValidity'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.member_center_consumption_days, "field 'tvDays'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.memberCenterLl = Utils.findRequiredViewAsType(source, R.id.member_center_ll, "field 'memberCenterLl'", LinearLayout.class);
    target.memberCenterLl2 = Utils.findRequiredViewAsType(source, R.id.member_center_ll2, "field 'memberCenterLl2'", LinearLayout.class);
    target.pbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'pbProgressBar'", ProgressBar.class);
    target.progressMin = Utils.findRequiredViewAsType(source, R.id.progress_min, "field 'progressMin'", TextView.class);
    target.progressMax = Utils.findRequiredViewAsType(source, R.id.progress_max, "field 'progressMax'", TextView.class);
    target.memberLl = Utils.findRequiredViewAsType(source, R.id.member_ll, "field 'memberLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing below use the same reference.
    T target = this.target;
    // A second unbind finds target already null and fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.back = null;
    target.memberImage = null;
    target.tvName = null;
    target.tvValidity = null;
    target.tvDays = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.memberCenterLl = null;
    target.memberCenterLl2 = null;
    target.pbProgressBar = null;
    target.progressMin = null;
    target.progressMax = null;
    target.memberLl = null;

    // Dropping the reference marks this binding as cleared.
    this.target = null;
  }
}
