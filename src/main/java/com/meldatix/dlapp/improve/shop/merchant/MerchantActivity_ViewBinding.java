// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the header views, the text inputs for company, name, mobile, profile, url, city and
 * address, the category and image lists, the agreement checkbox, and eight tappable views whose
 * clicks all go to onViewClicked(View); unbind nulls the twenty-three fields and then the eight
 * listeners.
 */
public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  /**
   * Each of these eight view fields holds one clickable view from the constructor, in the order
   * they are bound; nothing in this class reads them except unbind, which clears their listeners.
   */
  private View view2131230916;

  private View view2131231144;

  private View view2131231145;

  private View view2131231146;

  private View view2131231147;

  private View view2131231149;

  private View view2131231150;

  private View view2131231151;

  /**
   * Uses the activity's decor view as source, so every id below must be present in the content set
   * before this runs.
   */
  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or mistyped view throws IllegalStateException,
   * leaving later fields unset while earlier listeners are already attached.
   */
  @UiThread
  public MerchantActivity_ViewBinding(final MerchantActivity target, View source) {
    this.target = target;

    View view;
    // back is both stored and clickable, so it is found once, cast to ImageView, and that same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // The debouncing listener passes the tapped view on as p0, which is how onViewClicked can tell
    // back apart from the seven other views that share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
    // The inputs bound from here through etAddressDetail are only stored; this class sets no
    // listener or text on them.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    // lvCategory and lvImg are typed as NoScrollListView, so the layout must use that class at
    // these ids or the cast fails with IllegalStateException.
    target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lvCategory'", NoScrollListView.class);
    // rlCategory is stored and also tappable; its taps reach the same handler as the other seven
    // clickable views.
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_business_img, "field 'ivUpdateBusinessImg' and method 'onViewClicked'");
    target.ivUpdateBusinessImg = Utils.castView(view, R.id.iv_update_business_img, "field 'ivUpdateBusinessImg'", ImageView.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_face_img, "field 'ivUpdateFaceImg' and method 'onViewClicked'");
    target.ivUpdateFaceImg = Utils.castView(view, R.id.iv_update_face_img, "field 'ivUpdateFaceImg'", ImageView.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_behind_img, "field 'ivUpdateBehindImg' and method 'onViewClicked'");
    target.ivUpdateBehindImg = Utils.castView(view, R.id.iv_update_behind_img, "field 'ivUpdateBehindImg'", ImageView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAgree gets no listener here, so its checked state is not reported through onViewClicked
    // and must be read from the field.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSubmit shares onViewClicked with the image views and rows, so the handler must tell it
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvImg = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'lvImg'", NoScrollListView.class);
    // rlAddress is the last clickable view bound; its listener sits in view2131231151, which
    // unbind clears last.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131231151 = view;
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
    MerchantActivity target = this.target;
    // After the first call target is null, so a repeated unbind throws rather than nulling fields
    // on a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, and only then are the listeners removed.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.headCommonLl = null;
    target.etCompanyName = null;
    target.etName = null;
    target.etMobile = null;
    target.etProfile = null;
    target.etUrl = null;
    target.tvCity = null;
    target.etAddressDetail = null;
    target.tvCategoryName = null;
    target.lvCategory = null;
    target.rlCategory = null;
    target.ivUpdateBusinessImg = null;
    target.ivUpdateFaceImg = null;
    target.ivUpdateBehindImg = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.tvSubmit = null;
    target.lvImg = null;
    target.rlAddress = null;

    // Each setOnClickListener(null) drops the anonymous listener, which holds the activity as its
    // captured final target, so the view no longer keeps the activity reachable.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
  }
}
