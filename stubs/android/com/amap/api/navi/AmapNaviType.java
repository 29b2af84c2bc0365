/*
 * Stand-in for AMap's navigation component (a host program, not served here).
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
