/*
 * Stand-in for the BGAQRCode scanner (a camera, not served here): no camera is opened; whatever
 * plays the camera hands decode() the text it read and ambientBrightness() what it sees, and they
 * reach the delegate while the camera is on and spotting. Without the camera permission the
 * camera fails to open, as on a device.
 */
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraOn && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void startSpotAndShowRect() {
        spotting = true;
        showScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void decode(String text) {
        if (cameraOn && spotting && delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    public void ambientBrightness(boolean isDark) {
        if (cameraOn && delegate != null) {
            delegate.onCameraAmbientBrightnessChanged(isDark);
        }
    }
}
