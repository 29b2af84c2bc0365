/*
 * Binds and releases the two views of a RemoteServiceAdapter.ViewHolder: the item's name label and
 * the nested RecyclerView that lists its child entries. Lookups are required, so a missing or
 * wrongly typed id fails at construction. unbind clears the holder reference first, so a repeated
 * call throws.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class RemoteServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemoteServiceAdapter.ViewHolder target;

  @UiThread
  public RemoteServiceAdapter$ViewHolder_ViewBinding(RemoteServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rc_examine_child = Utils.findRequiredViewAsType(source, R.id.rc_examine_child, "field 'rc_examine_child'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rc_examine_child = null;
  }
}
