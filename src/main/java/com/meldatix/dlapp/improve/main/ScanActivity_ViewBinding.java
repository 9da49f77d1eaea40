// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up ScanActivity's QR code view and its flashlight control in the layout, sends taps on
 * that control to ScanActivity.onClick, and undoes both in unbind.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131231345;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mQRCodeView if view_scan is absent from the layout or is not
    // a QRCodeView.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.view_scan, "field 'mQRCodeView'", QRCodeView.class);
    view = Utils.findRequiredView(source, R.id.scan_open_flashlight, "method 'onClick'");
    view2131231345 = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one.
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
    ScanActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;

    // Clearing the listener drops the inner class that holds the activity, so the view no longer
    // refers to it.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
  }
}
