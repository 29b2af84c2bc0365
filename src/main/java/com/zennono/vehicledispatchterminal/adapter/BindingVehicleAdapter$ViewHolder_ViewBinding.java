/*
 * Wires the four row views of a BindingVehicleAdapter.ViewHolder to the matching views in its
 * inflated row, and later detaches them. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind drops the holder reference first and then nulls every
 * field, so a second call to unbind throws.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class BindingVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindingVehicleAdapter.ViewHolder target;

  @UiThread
  public BindingVehicleAdapter$ViewHolder_ViewBinding(BindingVehicleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from the row, or the view there has another
    // type, construction stops with an error that cites the quoted field.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_license_plate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tv_license_plate'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.iv_binding = Utils.findRequiredViewAsType(source, R.id.iv_binding, "field 'iv_binding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingVehicleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.tv_license_plate = null;
    target.tv_no = null;
    target.iv_binding = null;
  }
}
