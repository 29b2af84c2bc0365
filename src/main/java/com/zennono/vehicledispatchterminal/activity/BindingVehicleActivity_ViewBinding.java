/*
 * Connects BindingVehicleActivity's annotated fields and its search click to the views under a
 * root. The one-argument constructor uses the window's decor view as that root. The two-argument
 * one looks up each view by id, failing if any is missing, and routes taps on ll_search to
 * target.onClick. unbind clears those fields and the listener and may be called only once.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.view.CustomEditText;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BindingVehicleActivity_ViewBinding implements Unbinder {
  private BindingVehicleActivity target;

  private View llSearchView;

  @UiThread
  public BindingVehicleActivity_ViewBinding(BindingVehicleActivity target) {
    // The content view must already be set, since lookups run against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingVehicleActivity_ViewBinding(final BindingVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", CustomEditText.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // Rapid repeat taps are filtered out before they reach onClick.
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
    BindingVehicleActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_keyword = null;
    target.iv_empty = null;
    target.refreshLayout = null;
    target.rv_result = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
