/*
 * Binds the views of a UserMainNewFragment layout into the fragment's fields and wires up click
 * handling. The constructor looks up each view by id in source and casts it to the field's type.
 * It attaches a debounced click listener to five of those views, each forwarding to
 * target.onViewClicked. The five clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. Unbind then nulls every bound field and the target. The
 * constructor must run on the UI thread, and unbind may run only once.
 */
package com.meldatix.dlapp.improve.user;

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
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.NoScrollGridView;
import com.quavelor.library.widget.NoScrollListView;

public class UserMainNewFragment_ViewBinding<T extends UserMainNewFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what makes a second unbind throw.
   */
  protected T target;

  /**
   * This field and the four below hold only the views that get click listeners, kept so unbind can
   * remove them.
   */
  private View view2131297983;

  private View view2131297189;

  private View view2131296825;

  private View view2131298200;

  private View view2131298332;

  @UiThread
  public UserMainNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and puts the description
    // string in the message. The same lookup-then-cast pattern repeats for each clickable view.
    view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'toolbarSetting' and method 'onViewClicked'");
    target.toolbarSetting = Utils.castView(view, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    view2131297983 = view;
    // The listener is an anonymous class that captures target, so the view keeps the fragment
    // reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call; a view of another type throws
    // rather than being assigned.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserDetail = Utils.findRequiredViewAsType(source, R.id.ll_user_detail, "field 'llUserDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_bill, "field 'tvMyBill' and method 'onViewClicked'");
    target.tvMyBill = Utils.castView(view, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvOrderInfo = Utils.findRequiredViewAsType(source, R.id.gv_order_info, "field 'gvOrderInfo'", NoScrollGridView.class);
    target.gvServerInfo = Utils.findRequiredViewAsType(source, R.id.gv_server_info, "field 'gvServerInfo'", NoScrollGridView.class);
    target.mDailyIncomeListView = Utils.findRequiredViewAsType(source, R.id.lv_daily_income, "field 'mDailyIncomeListView'", NoScrollListView.class);
    target.mTvDailyIncomeDes = Utils.findRequiredViewAsType(source, R.id.tv_daily_income_des, "field 'mTvDailyIncomeDes'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_ji_fen, "field 'mTvMoney'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_di_kou, "field 'mTvIntegral'", TextView.class);
    target.tvYongYu = Utils.findRequiredViewAsType(source, R.id.tv_yong_yu, "field 'tvYongYu'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // This view gets a click listener but no field in target, so view2131298332 is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_user_detail, "method 'onViewClicked'");
    view2131298332 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarSetting = null;
    target.llHead = null;
    target.ivPortrait = null;
    target.llLogin = null;
    target.mTvNickname = null;
    target.imgCode = null;
    target.llUserDetail = null;
    target.tvMyBill = null;
    target.gvOrderInfo = null;
    target.gvServerInfo = null;
    target.mDailyIncomeListView = null;
    target.mTvDailyIncomeDes = null;
    target.mTvMoney = null;
    target.mTvIntegral = null;
    target.tvYongYu = null;
    target.llBottom = null;

    // Listeners are removed before the references are dropped, which breaks the link from each
    // view back to the fragment through the listener.
    view2131297983.setOnClickListener(null);
    view2131297983 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;

    this.target = null;
  }
}
