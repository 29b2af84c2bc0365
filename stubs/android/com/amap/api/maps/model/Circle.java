/*
 * Stand-in for the AMap map SDK (a renderer, not served here): a circle on the map.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;
    private final CircleOptions options;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public void remove() {
        map.remove(this);
    }
}
