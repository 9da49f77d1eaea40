/*
 * Connects ProfileActivity's annotated fields to the views in its layout and sends taps on six of
 * them to the activity's single onClick(View) handler. The constructor looks up every view by id,
 * casts it to the field's type and keeps each clickable view in a field of its own. unbind clears
 * the activity's fields, detaches all six listeners and then drops the activity reference.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one clickable view so that unbind can remove its listener. The
   * info_code_ll view is kept only here, because the activity has no field for it.
   */
  private View view2131297827;

  private View view2131296858;

  private View view2131296855;

  private View view2131296852;

  private View view2131296850;

  private View view2131296853;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups fail at bind time if an id is absent from the layout or the view has
    // another type, so layout edits must keep these ids and classes.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    // The clickable view is found once and reused for the field, for the stored listener view and
    // for the listener itself.
    View view = Utils.findRequiredView(source, R.id.settings_avatar_rl, "field 'settingsAvatarRl' and method 'onClick'");
    target.settingsAvatarRl = Utils.castView(view, R.id.settings_avatar_rl, "field 'settingsAvatarRl'", RelativeLayout.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on so that the activity's switch can tell by its id which
        // row was tapped.
        target.onClick(p0);
      }
    });
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_name_ll, "field 'infoNameLl' and method 'onClick'");
    target.infoNameLl = Utils.castView(view, R.id.info_name_ll, "field 'infoNameLl'", LinearLayout.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoLevel = Utils.findRequiredViewAsType(source, R.id.info_level, "field 'infoLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_level_ll, "field 'infoLevelLl' and method 'onClick'");
    target.infoLevelLl = Utils.castView(view, R.id.info_level_ll, "field 'infoLevelLl'", LinearLayout.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoBind = Utils.findRequiredViewAsType(source, R.id.info_bind, "field 'infoBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_bind_ll, "field 'infoBindLl' and method 'onClick'");
    target.infoBindLl = Utils.castView(view, R.id.info_bind_ll, "field 'infoBindLl'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_account_security, "field 'infoAccountSecurity' and method 'onClick'");
    target.infoAccountSecurity = Utils.castView(view, R.id.info_account_security, "field 'infoAccountSecurity'", TextView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    // Only a listener is installed here, because the row is clickable but is not injected into the
    // activity.
    view = Utils.findRequiredView(source, R.id.info_code_ll, "method 'onClick'");
    view2131296853 = view;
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
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.back = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.userAvatar = null;
    target.settingsAvatarRl = null;
    target.infoName = null;
    target.infoNameLl = null;
    target.infoLevel = null;
    target.infoLevelLl = null;
    target.infoBind = null;
    target.infoBindLl = null;
    target.infoAccountSecurity = null;
    target.infoLl = null;

    // Listeners are removed through the stored views rather than through the activity fields,
    // which were just set to null.
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;

    // The reference is dropped last so the activity can be collected even if this binding object
    // outlives it.
    this.target = null;
  }
}
