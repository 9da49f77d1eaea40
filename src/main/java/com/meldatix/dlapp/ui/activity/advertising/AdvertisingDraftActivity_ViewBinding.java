/*
 * Binds AdvertisingDraftActivity's annotated view fields to views in the inflated layout, and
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

public class AdvertisingDraftActivity_ViewBinding<T extends AdvertisingDraftActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is null after unbind.
   */
  protected T target;

  /**
   * Each required lookup fails with an error that names the field if the id is absent or the view
   * is not of the expected type. Every field is set before the activity touches it.
   */
  @UiThread
  public AdvertisingDraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.noLvHasopen = Utils.findRequiredViewAsType(source, R.id.no_lv_hasopen, "field 'noLvHasopen'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.activityAdvertisingDraft = Utils.findRequiredViewAsType(source, R.id.activity_advertising_draft, "field 'activityAdvertisingDraft'", LinearLayout.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field releases the activity's references to the view hierarchy.
    target.imgBack = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.noLvHasopen = null;
    target.refreshLayout = null;
    target.activityAdvertisingDraft = null;
    target.tvIdentification = null;

    // Clearing the target marks the binding as spent.
    this.target = null;
  }
}
