/*
 * Attaches the fourteen views of a TaskListRecyclerAdapter.ViewHolder to the views of a task row,
 * and detaches them in unbind. The row has two alternative time panels, vertical and horizontal,
 * and each is a container plus three text views. Both panels are always bound, and the adapter's
 * type decides which one it toggles. unbind takes the holder out of the binding before nulling
 * each field, so a second call throws instead of repeating the work.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class TaskListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListRecyclerAdapter.ViewHolder target;

  @UiThread
  public TaskListRecyclerAdapter$ViewHolder_ViewBinding(TaskListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All lookups are required: if the row layout lacks an id, or holds a view of another type
    // there, construction stops with an error that cites the quoted field.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_satisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tv_satisfaction'", TextView.class);
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    // Both time panels are looked up even though a given adapter changes the visibility of only
    // one, so the row layout must contain both.
    target.ll_vertical_time = Utils.findRequiredViewAsType(source, R.id.ll_vertical_time, "field 'll_vertical_time'", LinearLayout.class);
    target.ll_horizontal_time = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_time, "field 'll_horizontal_time'", LinearLayout.class);
    target.tv_vertical_time = Utils.findRequiredViewAsType(source, R.id.tv_vertical_time, "field 'tv_vertical_time'", TextView.class);
    target.tv_vertical_time2 = Utils.findRequiredViewAsType(source, R.id.tv_vertical_time2, "field 'tv_vertical_time2'", TextView.class);
    target.tv_vertical_time3 = Utils.findRequiredViewAsType(source, R.id.tv_vertical_time3, "field 'tv_vertical_time3'", TextView.class);
    target.tv_horizontal_time = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_time, "field 'tv_horizontal_time'", TextView.class);
    target.tv_horizontal_time2 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_time2, "field 'tv_horizontal_time2'", TextView.class);
    target.tv_horizontal_time3 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_time3, "field 'tv_horizontal_time3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local and the field is cleared before the views are released;
    // this is what makes a repeated unbind fail at the null check.
    TaskListRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_image2 = null;
    target.tv_name = null;
    target.tv_satisfaction = null;
    target.ll_task = null;
    target.rv_recycler = null;
    target.ll_vertical_time = null;
    target.ll_horizontal_time = null;
    target.tv_vertical_time = null;
    target.tv_vertical_time2 = null;
    target.tv_vertical_time3 = null;
    target.tv_horizontal_time = null;
    target.tv_horizontal_time2 = null;
    target.tv_horizontal_time3 = null;
  }
}
