/*
 * Binds AdvertisedHasSendActivity's annotated view fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvertisedHasSendActivity_ViewBinding<T extends AdvertisedHasSendActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is null once unbind has run.
   */
  protected T target;

  /**
   * Each lookup fails with an error naming the field in the string if the id is missing or the
   * view has a different type. All fields are set before the activity uses them.
   */
  @UiThread
  public AdvertisedHasSendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.activityAdvertisedHasSend = Utils.findRequiredViewAsType(source, R.id.activity_advertised_has_send, "field 'activityAdvertisedHasSend'", LinearLayout.class);
    target.noLvHassend = Utils.findRequiredViewAsType(source, R.id.no_lv_hassend, "field 'noLvHassend'", NoScrollListView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the activity's references to the view hierarchy.
    target.imgBack = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.refreshLayout = null;
    target.activityAdvertisedHasSend = null;
    target.noLvHassend = null;
    target.tvIdentification = null;

    // Clearing the target marks this binding as used up.
    this.target = null;
  }
}
