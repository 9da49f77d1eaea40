// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.bank;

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
import com.meldatix.dlapp.widget.DeleteRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects BankListActivity's header, bank list and add button to its fields, with clicks on back
 * and addBank going to onViewClicked. Lookups happen in constructor order under the given root. If
 * one throws, the fields set before it stay set. unbind sets target and every bound field to null,
 * removes the two listeners, and throws if the bindings are already cleared.
 */
public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View view2131230916;

  private View view2131230981;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // Must be the app's DeleteRecyclerView, not a plain RecyclerView, or the typed lookup throws.
    target.idItemRemoveRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_item_remove_recyclerview, "field 'idItemRemoveRecyclerview'", DeleteRecyclerView.class);
    // The description names both the field and the method, so the exception for a missing add_bank
    // view covers both uses.
    view = Utils.findRequiredView(source, R.id.add_bank, "field 'addBank' and method 'onViewClicked'");
    target.addBank = Utils.castView(view, R.id.add_bank, "field 'addBank'", ImageView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banklistLl = Utils.findRequiredViewAsType(source, R.id.banklist_ll, "field 'banklistLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // unbind may run once per binding; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.commonHeadRightImg = null;
    target.tvBank = null;
    target.idItemRemoveRecyclerview = null;
    target.addBank = null;
    target.banklistLl = null;

    // Detaching through the kept references still works after target's fields are set to null.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
