/*
 * Binds the four header views of UserSignActivity to its fields by id and clears them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is missing or is of another type. The
 * layout must therefore contain each id with the matching view class.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;

public class UserSignActivity_ViewBinding<T extends UserSignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserSignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view cannot be found or cast.
    target.mLayoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'mLayoutAppbar'", AppBarLayout.class);
    target.mSignNickname = Utils.findRequiredViewAsType(source, R.id.sign_nickname, "field 'mSignNickname'", TextView.class);
    target.mSignAmount = Utils.findRequiredViewAsType(source, R.id.sign_amount, "field 'mSignAmount'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutAppbar = null;
    target.mSignNickname = null;
    target.mSignAmount = null;
    target.mIvPortrait = null;

    this.target = null;
  }
}
