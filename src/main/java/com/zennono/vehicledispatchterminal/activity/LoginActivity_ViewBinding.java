/*
 * ButterKnife's binding for LoginActivity: it assigns six view fields and routes clicks on the
 * scan icon, the visibility toggle, the login button and the protocol text to
 * LoginActivity.onClick. The four clickable views are kept in fields so that unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennono.vehicledispatchterminal.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners registered on these views.
   */
  private View protocolView;
  private View scanView;
  private View visibleView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so every id is searched in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.cet_account = Utils.findRequiredViewAsType(source, R.id.cet_account, "field 'cet_account'", EditText.class);
    target.cet_password = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'cet_password'", EditText.class);
    target.cb_box = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cb_box'", CheckBox.class);
    View view;
    // tv_protocol is both a field and a click target, so it is found once and then cast; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onClick'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    protocolView = view;
    // DebouncingOnClickListener ignores a fast repeat click, so a double tap on a button calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_visible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'iv_visible'", ImageView.class);
    // iv_scan has no field, only a click handler, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_visible, "method 'onClick'");
    visibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    loginView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cet_account = null;
    target.cet_password = null;
    target.cb_box = null;
    target.tv_protocol = null;
    target.tv_code = null;
    target.iv_visible = null;

    // Detaching the listeners stops later clicks from calling onClick on an unbound activity.
    protocolView.setOnClickListener(null);
    protocolView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    visibleView.setOnClickListener(null);
    visibleView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
