/*
 * Binds the view fields of an AdvertisingHasOpenActivity to views under a given root, and later
 * clears them. The constructor looks up each field by resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing. It keeps the target so that
 * unbind can null those same eight fields. Construction must come before unbind, and unbind
 * succeeds only once.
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

public class AdvertisingHasOpenActivity_ViewBinding<T extends AdvertisingHasOpenActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  protected T target;

  @UiThread
  public AdvertisingHasOpenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when that id is not found under
    // source.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.noLvHasopen = Utils.findRequiredViewAsType(source, R.id.no_lv_hasopen, "field 'noLvHasopen'", NoScrollListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.advertisingHasLl = Utils.findRequiredViewAsType(source, R.id.advertising_has_ll, "field 'advertisingHasLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of clearing again, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.noLvHasopen = null;
    target.refreshLayout = null;
    target.tvIdentification = null;
    target.advertisingHasLl = null;

    // Clearing the reference makes the null check above reject any repeated unbind.
    this.target = null;
  }
}
