// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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
 * Binds LocalMerchActivity's form fields and routes six clickable views to onViewClicked(View).
 * The views include the address row, operate, both images, the commit row and back. Each clickable
 * view is stored in a view… field, and unbind uses it to remove the listener after clearing the
 * activity's fields.
 */
public class LocalMerchActivity_ViewBinding implements Unbinder {
  private LocalMerchActivity target;

  /**
   * There are six view… fields, one per listener set in the constructor. Each is non-null between
   * the constructor and unbind.
   */
  private View view2131231057;

  private View view2131231059;

  private View view2131231061;

  private View view2131231062;

  private View view2131231063;

  private View view2131230916;

  @UiThread
  public LocalMerchActivity_ViewBinding(LocalMerchActivity target) {
    // The root for all lookups is the decor view, so the content layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalMerchActivity_ViewBinding(final LocalMerchActivity target, View source) {
    this.target = target;

    View view;
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopname'", EditText.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    // et_detail_address is cast to TextView, not EditText, and it also takes a click. The cast
    // throws if the layout declares a view of a different class.
    view = Utils.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress' and method 'onViewClicked'");
    target.etDetailAddress = Utils.castView(view, R.id.et_detail_address, "field 'etDetailAddress'", TextView.class);
    view2131231057 = view;
    // Every listener here is debounced, so a second tap arriving before the posted re-enable is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view to one onViewClicked method. That method has to
        // branch on which view it got.
        target.onViewClicked(p0);
      }
    });
    // The plain lookups in between only assign fields. A missing id stops the constructor with an
    // exception that names the field.
    target.etDetailAddressContent = Utils.findRequiredViewAsType(source, R.id.et_detail_address_content, "field 'etDetailAddressContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.operate, "field 'operate' and method 'onViewClicked'");
    target.operate = Utils.castView(view, R.id.operate, "field 'operate'", TextView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_cover, "field 'ivShopCover' and method 'onViewClicked'");
    target.ivShopCover = Utils.castView(view, R.id.iv_shop_cover, "field 'ivShopCover'", ImageView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
    target.llCommit = Utils.castView(view, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    // back is routed to onViewClicked like the form controls, so the activity itself decides what
    // a back tap does.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.localmerchLl = Utils.findRequiredViewAsType(source, R.id.localmerch_ll, "field 'localmerchLl'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // select_address is bound as a plain LinearLayout with no listener. Taps on it reach only
    // whatever the activity attaches itself.
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMerchActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen fields, including the ones that have listeners. The listeners are removed
    // afterwards through the view… fields.
    target.etShopname = null;
    target.etPhonenum = null;
    target.etDetailAddress = null;
    target.etDetailAddressContent = null;
    target.operate = null;
    target.etProfile = null;
    target.ivShopCover = null;
    target.ivLicense = null;
    target.llCommit = null;
    target.commonHeadTitle = null;
    target.back = null;
    target.commonHeadRightTxt = null;
    target.commonHeadRightImg = null;
    target.localmerchLl = null;
    target.textView2 = null;
    target.selectAddress = null;

    // Each listener holds the activity. Setting it to null stops a view that outlives the activity
    // from keeping it in memory.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
