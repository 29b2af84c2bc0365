/*
 * Fills DispatchVehicleActivity's gv_examine and sw_dispatch fields from the views with those ids
 * under a root, by default the window's decor view. It fails if either view is missing or of
 * another type. unbind sets the fields back to null.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class DispatchVehicleActivity_ViewBinding implements Unbinder {
  private DispatchVehicleActivity target;

  @UiThread
  public DispatchVehicleActivity_ViewBinding(DispatchVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchVehicleActivity_ViewBinding(DispatchVehicleActivity target, View source) {
    this.target = target;

    target.gv_examine = Utils.findRequiredViewAsType(source, R.id.gv_examine, "field 'gv_examine'", GridView.class);
    target.sw_dispatch = Utils.findRequiredViewAsType(source, R.id.sw_dispatch, "field 'sw_dispatch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchVehicleActivity target = this.target;
    // target is null after the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_examine = null;
    target.sw_dispatch = null;
  }
}
