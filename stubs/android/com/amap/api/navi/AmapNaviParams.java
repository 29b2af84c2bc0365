/*
 * Stand-in for AMap's navigation component (a host program, not served here): a route request.
 */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi end;
    final AmapNaviType type;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType type) {
        this.end = end;
        this.type = type;
    }

    public Poi getEnd() {
        return end;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
    }

    public void setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean destroy) {
    }
}
