/*
 * Connects a QRCodeActivity to its layout. The constructor finds each required view in source by
 * id, casts it to the field's type and stores it on target. It also makes clicks on the QR image
 * call save through a debouncing listener. unbind clears every field and that listener, then
 * clears target, so a second call throws. The QR image view is also held in qrcodeImgView, which
 * lets unbind remove the listener without depending on the target's field.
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
import com.meldatix.dlapp.widget.CircleImageView;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View qrcodeImgView;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.qrcodeAvatar = Utils.findRequiredViewAsType(source, R.id.qrcode_avatar, "field 'qrcodeAvatar'", CircleImageView.class);
    target.qrcodeUsername = Utils.findRequiredViewAsType(source, R.id.qrcode_username, "field 'qrcodeUsername'", TextView.class);
    target.qrcodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'qrcodeTxt'", TextView.class);
    target.qrcodeFollowing = Utils.findRequiredViewAsType(source, R.id.qrcode_following, "field 'qrcodeFollowing'", TextView.class);
    target.qrcodeFollowers = Utils.findRequiredViewAsType(source, R.id.qrcode_followers, "field 'qrcodeFollowers'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // same view also needs a click listener and must be kept in qrcodeImgView.
    view = Utils.findRequiredView(source, R.id.qrcode_img, "field 'qrcodeImg' and method 'save'");
    target.qrcodeImg = Utils.castView(view, R.id.qrcode_img, "field 'qrcodeImg'", ImageView.class);
    qrcodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.qrcodeLl = Utils.findRequiredViewAsType(source, R.id.qrcode_ll, "field 'qrcodeLl'", LinearLayout.class);
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.qrcodeAvatar = null;
    target.qrcodeUsername = null;
    target.qrcodeTxt = null;
    target.qrcodeFollowing = null;
    target.qrcodeFollowers = null;
    target.qrcodeImg = null;
    target.qrcodeLl = null;
    target.headCommonLl = null;

    // The listener captures target, so removing it drops this view's reference to the activity.
    qrcodeImgView.setOnClickListener(null);
    qrcodeImgView = null;

    this.target = null;
  }
}
