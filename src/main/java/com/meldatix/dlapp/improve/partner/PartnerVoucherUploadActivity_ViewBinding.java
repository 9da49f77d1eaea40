// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PartnerVoucherUploadActivity's card name, number and subbranch labels, its subbranch
 * layout, upload image and submit button, and sends taps on five views to onViewClicked. Three of
 * those views are copy buttons that have no field and are bound only for clicks; onViewClicked
 * gets the tapped view and has to tell all five apart itself.
 */
public class PartnerVoucherUploadActivity_ViewBinding implements Unbinder {
  private PartnerVoucherUploadActivity target;

  private View view2131231249;

  private View view2131231150;

  private View view2131231254;

  private View view2131231253;

  private View view2131231255;

  @UiThread
  public PartnerVoucherUploadActivity_ViewBinding(PartnerVoucherUploadActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerVoucherUploadActivity_ViewBinding(final PartnerVoucherUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // Field-only lookups; an absent id or a view of the wrong type fails here with the field name
    // in the message.
    target.mLayoutSubbranch = Utils.findRequiredViewAsType(source, R.id.layout_subbranch, "field 'mLayoutSubbranch'", LinearLayout.class);
    // The upload image is both a field and a tap target, so it is looked up as a View for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
    target.mIvUpload = Utils.castView(view, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    view2131231249 = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvCardSubbranch = Utils.findRequiredViewAsType(source, R.id.tv_card_subbranch, "field 'mTvCardSubbranch'", TextView.class);
    // The submit button follows the same pattern as the upload image.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy buttons have no field; each is kept only in its own view field so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_card_no, "method 'onViewClicked'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_card_name, "method 'onViewClicked'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_card_subbranch, "method 'onViewClicked'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerVoucherUploadActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields bound above are cleared; the copy buttons never had fields.
    target.mLayoutSubbranch = null;
    target.mIvUpload = null;
    target.mTvCardName = null;
    target.mTvCardNo = null;
    target.mTvCardSubbranch = null;
    target.mTvSubmit = null;

    // Clearing each listener drops the inner class that holds the activity, so none of the five
    // views refers to it afterwards.
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
  }
}
