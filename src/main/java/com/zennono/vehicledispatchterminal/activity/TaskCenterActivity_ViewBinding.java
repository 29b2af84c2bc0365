/*
 * Fills fifteen view fields of TaskCenterActivity from its layout, including a TextureMapView map,
 * and routes clicks on six views to its one onClick method; unbind reverses both. ll_left and
 * bt_isBind serve both as fields and as click sources. bt_location, bt_collect, bt_repairs and
 * bt_voice only get click listeners, and they are held here so unbind can detach them.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zennono.vehicledispatchterminal.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * These click-source views are kept only so that unbind can remove their listeners.
   */
  private View llLeftView;
  private View btIsBindView;
  private View btLocationView;
  private View btCollectView;
  private View btRepairsView;
  private View btVoiceView;

  /**
   * Searches from the activity's decor view, so it must run after the activity's content view is
   * set.
   */
  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // stated type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.rl_expand = Utils.findRequiredViewAsType(source, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_expand_icon = Utils.findRequiredViewAsType(source, R.id.tv_expand_icon, "field 'tv_expand_icon'", TextView.class);
    target.iv_expand_icon = Utils.findRequiredViewAsType(source, R.id.iv_expand_icon, "field 'iv_expand_icon'", ImageView.class);
    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    // One lookup serves two purposes: the view is cast into the ll_left field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    // Each listener here wraps target.onClick in a debouncing listener, so rapid repeat taps are
    // dropped. All six sources call the same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
    target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_vehicle_name = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name, "field 'tv_vehicle_name'", TextView.class);
    target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    target.tv_next_name = Utils.findRequiredViewAsType(source, R.id.tv_next_name, "field 'tv_next_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_isBind, "field 'bt_isBind' and method 'onClick'");
    target.bt_isBind = Utils.castView(view, R.id.bt_isBind, "field 'bt_isBind'", Button.class);
    btIsBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_location gets no field in the activity; only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.bt_location, "method 'onClick'");
    btLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_collect, "method 'onClick'");
    btCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_repairs, "method 'onClick'");
    btRepairsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_voice, "method 'onClick'");
    btVoiceView = view;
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
    // Calling unbind twice throws IllegalStateException, because the first call clears target.
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views; any later use of a field
    // throws NullPointerException.
    target.mapView = null;
    target.rl_expand = null;
    target.ll_show = null;
    target.tv_expand_icon = null;
    target.iv_expand_icon = null;
    target.rv_recycler = null;
    target.ll_left = null;
    target.iv_image = null;
    target.tv_employee = null;
    target.tv_driver = null;
    target.tv_company = null;
    target.tv_vehicle_name = null;
    target.ll_next = null;
    target.tv_next_name = null;
    target.bt_isBind = null;

    // All six listeners are detached, so the views no longer reach the activity through their
    // click callbacks.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    btIsBindView.setOnClickListener(null);
    btIsBindView = null;
    btLocationView.setOnClickListener(null);
    btLocationView = null;
    btCollectView.setOnClickListener(null);
    btCollectView = null;
    btRepairsView.setOnClickListener(null);
    btRepairsView = null;
    btVoiceView.setOnClickListener(null);
    btVoiceView = null;
  }
}
