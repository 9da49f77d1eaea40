// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WebFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind then throws instead of nulling the fields again.
   */
  private WebFragment target;

  /**
   * No single-argument form exists here; the caller passes the fragment's inflated root as source.
   */
  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mainWebView, "field 'mWebView'", LDDWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to both views so they no longer keep the old hierarchy
    // reachable.
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
