/*
 * Connects RemoteServiceActivity's view fields to views in its layout and later clears them. The
 * one-argument constructor delegates to the two-argument one, using the window's decor view as the
 * root. That constructor looks up each id and casts the view to the field's type. The quoted field
 * name goes into the error if a view is missing or of another type. unbind nulls every field and
 * the stored target.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class RemoteServiceActivity_ViewBinding implements Unbinder {
    private RemoteServiceActivity target;

    @UiThread
    public RemoteServiceActivity_ViewBinding(RemoteServiceActivity target) {
        // The decor view contains the content set by setContentView, so this must run after the
        // layout is set, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemoteServiceActivity_ViewBinding(RemoteServiceActivity target, View source) {
        this.target = target;

        target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
        target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", TextView.class);
        target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_vehicle_name = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_name, "field 'tv_vehicle_name'", TextView.class);
        target.rc_examine = Utils.findRequiredViewAsType(source, R.id.rc_examine, "field 'rc_examine'", RecyclerView.class);
        target.bt_remote = Utils.findRequiredViewAsType(source, R.id.bt_remote, "field 'bt_remote'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoteServiceActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding no longer holds the activity after
        // unbinding.
        this.target = null;

        target.cb_all = null;
        target.tv_employee = null;
        target.tv_driver = null;
        target.tv_company = null;
        target.tv_vehicle_name = null;
        target.rc_examine = null;
        target.bt_remote = null;
    }
}
