// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.advertising;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back image, web view and root layout of VersionWebActivity to its fields and sends
 * back-image clicks through a debounced listener to onViewClicked.
 */
public class VersionWebActivity_ViewBinding implements Unbinder {
  private VersionWebActivity target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View view2131231036;

  @UiThread
  public VersionWebActivity_ViewBinding(VersionWebActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionWebActivity_ViewBinding(final VersionWebActivity target, View source) {
    this.target = target;

    View view;
    // img_back is fetched once as a View and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionWebActivity target = this.target;
    // The first unbind nulls target, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.webView = null;
    target.root = null;

    // Removing the listener drops its captured reference to the activity.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
  }
}
