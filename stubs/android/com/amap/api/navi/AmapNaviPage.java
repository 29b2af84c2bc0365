/*
 * Stand-in for AMap's navigation component (a host program, not served here): opens no route
 * page, but logs and keeps the route it was asked for.
 */
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    private AmapNaviParams lastRoute;

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        lastRoute = params;
        Log.i("AmapNaviPage", params.type + " route to " + params.end.getName());
    }

    public AmapNaviParams getLastRoute() {
        return lastRoute;
    }
}
