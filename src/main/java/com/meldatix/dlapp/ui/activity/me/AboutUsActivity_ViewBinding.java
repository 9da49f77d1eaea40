// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of the about screen into AboutUsActivity's fields by id, and unbind clears them
 * again. No click listeners are set, so the activity is the only object this binding holds.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different class. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.aboutLl = Utils.findRequiredViewAsType(source, R.id.about_ll, "field 'aboutLl'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'tvVersion'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.about_version_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.aboutLl = null;
    target.tvVersion = null;
    target.tvStatus = null;
  }
}
