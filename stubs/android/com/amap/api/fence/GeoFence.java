/*
 * Stand-in for the AMap geofence SDK (a device, not served here): a round fence, and the names
 * of the extras that a fence event carries.
 */
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

public class GeoFence implements Parcelable {
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_LOCSTATUS = "event";
    public static final String BUNDLE_KEY_FENCE = "fence";
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final int STATUS_LOCFAIL = 4;

    private final String fenceId;
    private final String customId;
    private final DPoint center = new DPoint();
    private final float radius;

    public GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center.setLatitude(center.getLatitude());
        this.center.setLongitude(center.getLongitude());
        this.radius = radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ids, centre and radius are kept and parcelled here, whereas the SDK's GeoFence
        // also carries further state, such as its type and status, that this stub lacks.
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(center.getLatitude());
        dest.writeDouble(center.getLongitude());
        dest.writeFloat(radius);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            String fenceId = in.readString();
            String customId = in.readString();
            DPoint center = new DPoint();
            center.setLatitude(in.readDouble());
            center.setLongitude(in.readDouble());
            return new GeoFence(fenceId, customId, center, in.readFloat());
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
