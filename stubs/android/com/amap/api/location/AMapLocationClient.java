/*
 * Stand-in for the AMap location SDK (a device, not served here): takes its fixes from Android's
 * GPS provider, so whatever plays the device delivers them through LocationManager. Without the
 * location permission it reports error 12, as the SDK does.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        try {
            // Only the GPS provider is asked, at the option's interval and with no minimum
            // distance, whereas the SDK in high-accuracy mode also locates by network; the mode
            // setting is ignored here.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, deviceListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            AMapLocation failure = new AMapLocation(LocationManager.GPS_PROVIDER);
            failure.errorCode = 12;
            failure.errorInfo = "缺少定位权限";
            if (listener != null) {
                listener.onLocationChanged(failure);
            }
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
