/*
 * Stand-in for the AMap map SDK (a renderer, not served here): an icon, by resource id.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
