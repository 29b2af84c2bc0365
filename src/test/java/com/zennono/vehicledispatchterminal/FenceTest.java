/*
 * Simulates entering a geofence by sending the task center's fence PendingIntent with an in-status
 * extra, then watches the map's single circle move. A first entry at the task point moves the
 * fence to the transfer station, a second moves it back, and a third moves it to the next task,
 * until the last task leaves no fence at all. After each entry the test polls fencedAt() until the
 * new circle appears. The first entry also checks the vibration, the spoken prompt and the task
 * state on the ERP test server.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class FenceTest extends AppTest {

    /** The device reports entering the fence through the app's pending intent. */
    private static void enterFence(TaskCenterActivity center) throws Exception {
        // fence(center) is used as a PendingIntent; the extras here are filled into its intent,
        // giving location status IN and custom id "1".
        fence(center).send(center, 0, new Intent()
                .putExtra(GeoFence.BUNDLE_KEY_LOCSTATUS, GeoFence.STATUS_IN).putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, "1"));
    }

    private static boolean fencedAt(AMap map, double latitude, double longitude) {
        // Anything but exactly one circle counts as not yet, so a moment with an old and a new
        // circle, or with none, never passes.
        if (map.getCircles().size() != 1) {
            return false;
        }
        Circle fence = map.getCircles().get(0);
        // Coordinates are compared with exact double equality, so the expected values must match
        // the task data to the last digit. The radius must be 80 for every fence.
        return fence.getCenter().latitude == latitude && fence.getCenter().longitude == longitude && fence.getRadius() == 80;
    }

    /**
     * 1 -> 2 fences the transfer station, 2 -> 3 the task point again, 3 -> 4 the next task; each
     * entry is handled once, and with every task done no fence is left.
     */
    @Test
    public void enteringTheFenceMovesTheTaskOn() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        AMap map = map(center);
        await(() -> fencedAt(map, 31.2081, 121.3935));

        enterFence(center);
        await(() -> fencedAt(map, 31.1952, 121.3611));
        // The first entry vibrates for 3000 ms.
        assertEquals(3000, shadowOf((Vibrator) center.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals("您已进入地理围栏", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // On the server, the task at list index 1 now has state 2.
        assertEquals(2, erp("GetDd_TaskList", new JSONObject().fluentPut("deviceCode", SystemUtil.getUUID()))
                .getJSONArray("list").getJSONObject(1).getIntValue("state"));

        enterFence(center);
        await(() -> fencedAt(map, 31.2081, 121.3935));
        enterFence(center);
        await(() -> fencedAt(map, 31.2010, 121.4052));
        // Three entries so far give exactly three spoken texts, so no entry was announced twice.
        assertEquals(3, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());

        // Each iteration captures its own next array in the lambda. The fence then moves to the
        // second task and then to the third.
        for (double[] next : new double[][]{{31.1952, 121.3611}, {31.2010, 121.4052}}) {
            enterFence(center);
            await(() -> fencedAt(map, next[0], next[1]));
        }
        enterFence(center);
        await(() -> map.getCircles().isEmpty());
        // After the final entry the fence PendingIntent is gone as well as the circle.
        assertNull(fence(center));
    }
}
