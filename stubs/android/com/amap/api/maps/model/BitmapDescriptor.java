/*
 * Stand-in for the AMap map SDK (a renderer, not served here): an icon, which it does not draw.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor(int resId) {
    }
}
