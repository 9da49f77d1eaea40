/*
 * Connects the activity's six view fields to views in the layout and releases them again. The
 * constructor looks up each id in source and checks it against the expected widget type. unbind
 * sets each field to null and then drops the target, so calling it a second time throws.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class MerchActivity_ViewBinding<T extends MerchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpList = Utils.findRequiredViewAsType(source, R.id.vpList, "field 'vpList'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.merchLl = Utils.findRequiredViewAsType(source, R.id.merch_ll, "field 'merchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the second call fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpList = null;
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.merchLl = null;

    this.target = null;
  }
}
