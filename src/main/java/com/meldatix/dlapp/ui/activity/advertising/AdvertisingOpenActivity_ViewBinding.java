/*
 * Binds the view fields of an AdvertisingOpenActivity to views under a given root, and later
 * clears them. The constructor fills eight fields, including a WebView, by resource id through
 * Utils.findRequiredViewAsType, which throws if a view is missing. The kept target lets unbind
 * null the same fields. Unbind works once per binding.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AdvertisingOpenActivity_ViewBinding<T extends AdvertisingOpenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisingOpenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // The WebView must exist in the layout under web_view, or construction fails before the
    // remaining fields are bound.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.buttonTime = Utils.findRequiredViewAsType(source, R.id.button_time, "field 'buttonTime'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", LinearLayout.class);
    target.sdvertisopenLl = Utils.findRequiredViewAsType(source, R.id.sdvertisopen_ll, "field 'sdvertisopenLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.webView = null;
    target.buttonTime = null;
    target.button = null;
    target.sdvertisopenLl = null;

    // Clearing the reference makes any later unbind fail at the check above.
    this.target = null;
  }
}
