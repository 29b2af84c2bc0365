/*
 * Connects the five row views of a DispatchVehicleAdapter.ViewHolder to the views in a row, and
 * releases them again. The views are a name label, a radio group, its two buttons, and a text that
 * the adapter shows for the abnormal choice. unbind drops the holder reference before nulling the
 * fields, so calling it twice throws instead of doing nothing.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class DispatchVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DispatchVehicleAdapter.ViewHolder target;

  @UiThread
  public DispatchVehicleAdapter$ViewHolder_ViewBinding(DispatchVehicleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an id missing from the row, or a view of another type, ends
    // construction with an error that cites the quoted field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rg_radiogroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'rg_radiogroup'", RadioGroup.class);
    target.rbt_normal = Utils.findRequiredViewAsType(source, R.id.rbt_normal, "field 'rbt_normal'", RadioButton.class);
    target.rbt_abnormality = Utils.findRequiredViewAsType(source, R.id.rbt_abnormality, "field 'rbt_abnormality'", RadioButton.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchVehicleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rg_radiogroup = null;
    target.rbt_normal = null;
    target.rbt_abnormality = null;
    target.tv_test = null;
  }
}
