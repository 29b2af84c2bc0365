/*
 * Attaches the ZBarView in ScanQRCodeActivity's layout to mZBarView and later releases it.
 * Construction looks the id up under the decor view, or under the given root, and fails naming the
 * field if the view is missing. unbind nulls the field and the stored activity. A second call
 * throws.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zennono.vehicledispatchterminal.R;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
    private ScanQRCodeActivity target;

    @UiThread
    public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
        this.target = target;

        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZBarView = null;
    }
}
