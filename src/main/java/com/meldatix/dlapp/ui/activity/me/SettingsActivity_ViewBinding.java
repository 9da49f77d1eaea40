// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SettingsActivity's fields and sends eight settings rows to its single onClick handler.
 * Each clickable view is also kept in a view… field so that unbind can detach its listener later.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Each view… field keeps one clicked view for unbind. The field is null before the constructor
   * has run and after unbind.
   */
  private View view2131231366;

  private View view2131231371;

  private View view2131231368;

  private View view2131231369;

  private View view2131231370;

  private View view2131231372;

  private View view2131231373;

  private View view2131231374;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the activity's decor view as the search root. Call it only after setContentView, on the
    // UI thread.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.settingLl = Utils.findRequiredViewAsType(source, R.id.setting_ll, "field 'settingLl'", LinearLayout.class);
    // The certification row is both a field and a click target. It is found once untyped so the
    // same view can be cast for the field and also get a listener.
    view = Utils.findRequiredView(source, R.id.settings_certification, "field 'settingsCertification' and method 'onClick'");
    target.settingsCertification = Utils.castView(view, R.id.settings_certification, "field 'settingsCertification'", LinearLayout.class);
    view2131231366 = view;
    // Butter Knife's debouncing listener skips a click that arrives before the re-enable it posts
    // has run. This keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick(View). The activity must tell the rows apart
        // from the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // settings_info has no field, only a listener. The view… field is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.settings_info, "method 'onClick'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_addr, "method 'onClick'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bank, "method 'onClick'");
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bind_phone, "method 'onClick'");
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about, "method 'onClick'");
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_message, "method 'onClick'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout, "method 'onClick'");
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Throws if the bindings were already cleared. target is nulled first, so a second call cannot
    // get past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.settingLl = null;
    target.settingsCertification = null;
    target.tvVerify = null;

    // Each anonymous listener captures the activity. Removing the listeners drops that reference
    // from the views before the fields are nulled.
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
  }
}
