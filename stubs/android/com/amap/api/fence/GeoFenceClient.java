/*
 * Stand-in for the AMap geofence SDK (a device, not served here): keeps the fences it is given and,
 * as the SDK does, reports their creation after addGeoFence has returned. The fence events
 * themselves are sent through the pending intent that createPendingIntent makes, by whatever plays
 * the device; removeGeoFence cancels it, so removed fences report nothing.
 */
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;
    private static int lastFenceId;
    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private PendingIntent pendingIntent;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void setActivateAction(int action) {
    }

    public void addGeoFence(DPoint center, float radius, final String customId) {
        fences.add(new GeoFence(String.valueOf(++lastFenceId), customId, center, radius));
        final List<GeoFence> created = new ArrayList<>(fences);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(created, 0, customId);
                }
            }
        });
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        return pendingIntent;
    }

    public void removeGeoFence() {
        fences.clear();
        if (pendingIntent != null) {
            pendingIntent.cancel();
        }
    }
}
