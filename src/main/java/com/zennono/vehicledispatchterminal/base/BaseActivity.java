/*
 * Subclasses call showLoading and closeLoading around their work. Both use one lazily created,
 * non-cancelable progress dialog per activity.
 */
package com.zennono.vehicledispatchterminal.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Parent of every screen: one loading indicator, toasts, and permission results handed on to
 * EasyPermissions so that @AfterPermissionGranted methods run again after a grant.
 */
public class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    public void showLoading() {
        // The dialog is created on first use and reused afterwards, so repeated calls never stack
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Showing is skipped while the dialog is already visible or while the activity is
        // finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void closeLoading() {
        // Does nothing if loading was never shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver lets EasyPermissions find the annotated methods on the
        // subclass.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
