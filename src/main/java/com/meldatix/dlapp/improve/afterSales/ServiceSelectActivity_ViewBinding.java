// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the toolbar, its title and the list view of ServiceSelectActivity and stores them in the
 * activity's fields; unbind sets them back to null.
 */
public class ServiceSelectActivity_ViewBinding implements Unbinder {
  private ServiceSelectActivity target;

  /**
   * Binds against the decor view, so setContentView must come first.
   */
  @UiThread
  public ServiceSelectActivity_ViewBinding(ServiceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSelectActivity_ViewBinding(ServiceSelectActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSelectActivity target = this.target;
    // unbind runs only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards these fields are null and must not be used.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.listView = null;
  }
}
