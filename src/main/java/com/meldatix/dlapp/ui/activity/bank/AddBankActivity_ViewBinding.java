// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.bank;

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
 * Connects AddBankActivity's views to its fields and sends clicks on the back button, the
 * card-number field and the next button to onViewClicked. The constructor finds each view under a
 * root view and casts it to its field's type. It keeps the three clickable views in the view…
 * fields so that unbind can detach their listeners. Each instance covers one bind and one unbind:
 * unbind sets target to null, so a second call throws.
 */
public class AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddBankActivity target;

  /**
   * Held only so that unbind can remove this view's listener; the two fields below serve the same
   * role for their views.
   */
  private View view2131230916;

  private View view2131230924;

  private View view2131230925;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Searches the activity's whole window, so this runs only after the content view is set;
    // before that, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the view is missing; castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the re-enable step it
    // posts has run, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one handler can tell the three clickable views apart.
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.addbankLl = Utils.findRequiredViewAsType(source, R.id.addbank_ll, "field 'addbankLl'", LinearLayout.class);
    target.addbankDiglogLl = Utils.findRequiredViewAsType(source, R.id.addbank_diglog_ll, "field 'addbankDiglogLl'", LinearLayout.class);
    target.addbankTruename = Utils.findRequiredViewAsType(source, R.id.addbank_truename, "field 'addbankTruename'", TextView.class);
    target.addbankBank = Utils.findRequiredViewAsType(source, R.id.addbank_bank, "field 'addbankBank'", TextView.class);
    // This EditText is both a field and a click source, so taps on it also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.addbank_number_et, "field 'addbankNumberEt' and method 'onViewClicked'");
    target.addbankNumberEt = Utils.castView(view, R.id.addbank_number_et, "field 'addbankNumberEt'", EditText.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addbank_next, "field 'addbankNext' and method 'onViewClicked'");
    target.addbankNext = Utils.castView(view, R.id.addbank_next, "field 'addbankNext'", TextView.class);
    view2131230925 = view;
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
    AddBankActivity target = this.target;
    // Stops a second unbind, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.commonHeadRightImg = null;
    target.tvBank = null;
    target.addbankLl = null;
    target.addbankDiglogLl = null;
    target.addbankTruename = null;
    target.addbankBank = null;
    target.addbankNumberEt = null;
    target.addbankNext = null;

    // Listeners are removed through the saved views, not through target, because target's fields
    // were set to null just above.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
