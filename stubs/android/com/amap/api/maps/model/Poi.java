/*
 * Stand-in for the AMap map SDK (a renderer, not served here): a named place.
 */
package com.amap.api.maps.model;

public class Poi {
    private final String name;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
