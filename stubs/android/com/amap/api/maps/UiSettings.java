/*
 * Stand-in for the AMap map SDK (a renderer, not served here): the map's controls, which it does
 * not draw.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
