/*
 * ButterKnife's binding for HistoryLogOutActivity: when ButterKnife.bind(this) runs in that
 * activity, the constructor looks up each of the nine annotated views by id and assigns it to the
 * activity's field, and unbind sets all of them back to null.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class HistoryLogOutActivity_ViewBinding implements Unbinder {
  private HistoryLogOutActivity target;

  @UiThread
  public HistoryLogOutActivity_ViewBinding(HistoryLogOutActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryLogOutActivity_ViewBinding(HistoryLogOutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    target.tv_licence_plate = Utils.findRequiredViewAsType(source, R.id.tv_licence_plate, "field 'tv_licence_plate'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_totaltask_count = Utils.findRequiredViewAsType(source, R.id.tv_totaltask_count, "field 'tv_totaltask_count'", TextView.class);
    target.tv_date_diff = Utils.findRequiredViewAsType(source, R.id.tv_date_diff, "field 'tv_date_diff'", TextView.class);
    target.tv_total_weight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tv_total_weight'", TextView.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.ll_log_out = Utils.findRequiredViewAsType(source, R.id.ll_log_out, "field 'll_log_out'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLogOutActivity target = this.target;
    // Unbinding works only once, because target is nulled on the first call and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object is
    // still referenced.
    target.tv_driver = null;
    target.tv_employee = null;
    target.tv_licence_plate = null;
    target.tv_company = null;
    target.tv_totaltask_count = null;
    target.tv_date_diff = null;
    target.tv_total_weight = null;
    target.lv_history = null;
    target.ll_log_out = null;
  }
}
