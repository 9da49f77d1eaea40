// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the main screen. It assigns one required layout to the activity and
 * clears it on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the lookup root, so the id can be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a LinearLayout.
    target.mMainUi = Utils.findRequiredViewAsType(source, R.id.activity_main_ui, "field 'mMainUi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainUi = null;
  }
}
