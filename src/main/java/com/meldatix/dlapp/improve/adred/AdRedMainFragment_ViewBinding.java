// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.adred;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.TextureMapView;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the AdRedMainFragment's views in a source view and routes clicks on seven of them to the
 * fragment's onViewClicked. unbind undoes all of this and may run only once.
 */
public class AdRedMainFragment_ViewBinding implements Unbinder {
  private AdRedMainFragment target;

  /**
   * Each of these view fields keeps a clicked view only so that unbind can later remove its
   * listener.
   */
  private View view2131231524;

  private View view2131231525;

  private View view2131231526;

  private View view2131231527;

  private View view2131231528;

  private View view2131231529;

  private View view2131231530;

  @UiThread
  public AdRedMainFragment_ViewBinding(final AdRedMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the layout lacks the id or the view
    // is of another class. The quoted text goes into its message, so a broken layout fails at bind
    // time.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLinearLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    // The three buttons are both stored on the fragment and given click listeners, so each view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_map_big, "field 'mBtnMapBig' and method 'onViewClicked'");
    target.mBtnMapBig = Utils.castView(view, R.id.btn_map_big, "field 'mBtnMapBig'", Button.class);
    view2131231524 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the seven views apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_small, "field 'mBtnMapSmall' and method 'onViewClicked'");
    target.mBtnMapSmall = Utils.castView(view, R.id.btn_map_small, "field 'mBtnMapSmall'", Button.class);
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_my_location, "field 'mBtnToMyLocation' and method 'onViewClicked'");
    target.mBtnToMyLocation = Utils.castView(view, R.id.btn_to_my_location, "field 'mBtnToMyLocation'", Button.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four lay_ views have no field on the fragment; they are found only to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.lay_send_red, "method 'onViewClicked'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_received, "method 'onViewClicked'");
    view2131231528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_published, "method 'onViewClicked'");
    view2131231529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_draft, "method 'onViewClicked'");
    view2131231530 = view;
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
    AdRedMainFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its old views be collected while the fragment object
    // itself stays alive.
    target.mLinearLayout = null;
    target.mMapView = null;
    target.mBtnMapBig = null;
    target.mBtnMapSmall = null;
    target.mBtnToMyLocation = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listener holds.
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231528.setOnClickListener(null);
    view2131231528 = null;
    view2131231529.setOnClickListener(null);
    view2131231529 = null;
    view2131231530.setOnClickListener(null);
    view2131231530 = null;
  }
}
