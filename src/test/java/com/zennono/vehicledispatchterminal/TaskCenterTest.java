/*
 * Tests the task center screen. A bound truck's details are shown, and a two-minute poll picks up
 * server changes. The list and the map show the tasks, and tapped rows expand in both the narrow
 * and the wide layout. Other tests cover the dial and locate buttons and marker navigation, which
 * needs the AMap app. They also cover the double-back exit, with System.exit caught by a
 * SecurityManager, and the dispatch switch, which acts only on a press. titles() and row() read
 * the map's markers and the list's rows.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.zennono.vehicledispatchterminal.activity.DispatchVehicleActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class TaskCenterTest extends AppTest {

    /**
     * Collects marker titles in the map's marker order; duplicates are kept, so the current task
     * can count twice.
     */
    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /**
     * Lays out the list at 600 by 2000 px before each lookup, so holders exist for the asked
     * position and reflect the latest click. findViewHolderForAdapterPosition returns null for a
     * position with no laid-out view, which would throw here.
     */
    private static View row(TaskCenterActivity center, int position) {
        RecyclerView list = center.findViewById(R.id.rv_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void boundTerminalShowsItsTruckAndRefreshesTasks() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        await(() -> "解除绑定".equals(text(center, R.id.bt_isBind)));
        assertEquals("沪A10001", text(center, R.id.tv_vehicle_name));
        assertEquals("driver01", text(center, R.id.tv_driver));
        assertEquals("长宁区环卫所", text(center, R.id.tv_company));
        await(() -> map(center).getMarkers().size() == 4);

        // The office finishes a task; the next poll, two minutes on, shows it.
        erp("UpdateDd_Task", new JSONObject().fluentPut("id", "103").fluentPut("type", 4));
        // idleFor advances the paused main looper's clock by two minutes and runs what falls due,
        // so the poll fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        await(() -> map(center).getMarkers().size() == 3);
        assertFalse(titles(map(center)).contains("古北路收集点"));
        // Task 103's row, at position 2, now carries the finished icon as well as losing its
        // marker.
        assertEquals(R.mipmap.icon_finished, shadowOf(((ImageView) row(center, 2).findViewById(R.id.iv_image)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void listAndMapShowTheTasks() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        // One circle means the current task's fence is drawn, so tasks have loaded.
        await(() -> map(center).getCircles().size() == 1);
        // Unfinished tasks, the transfer station, and the current task once more.
        List<String> titles = titles(map(center));
        // Four markers but only three distinct expected titles, because the current task is shown
        // twice. The finished 天山路压缩站 has no marker.
        assertEquals(4, titles.size());
        assertTrue(titles.containsAll(List.of("仙霞路收集点", "古北路收集点", "虹桥中转站")));
        assertFalse(titles.contains("天山路压缩站"));

        View finished = row(center, 0);
        assertEquals("天山路压缩站", ((TextView) finished.findViewById(R.id.tv_name)).getText().toString());
        // The finished row shows progress bar 6 and the unfinished row at position 1 shows bar 1.
        assertEquals(R.mipmap.processing_bar_6, shadowOf(((ImageView) finished.findViewById(R.id.iv_image2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.processing_bar_1, shadowOf(((ImageView) row(center, 1).findViewById(R.id.iv_image2)).getDrawable()).getCreatedFromResId());

        // A tap on a row shows its time bar, vertical in the narrow list, horizontal in the wide one.
        finished.findViewById(R.id.ll_task).performClick();
        assertEquals(View.VISIBLE, row(center, 0).findViewById(R.id.ll_vertical_time).getVisibility());
        // Clicking ll_left widens the panel to 600 px, the wide layout. There, the expanded row 0
        // shows a horizontal time bar and row 1 shows none.
        center.findViewById(R.id.ll_left).performClick();
        assertEquals(600, center.findViewById(R.id.ll_left).getLayoutParams().width);
        assertEquals(View.VISIBLE, row(center, 0).findViewById(R.id.ll_horizontal_time).getVisibility());
        assertEquals(View.GONE, row(center, 1).findViewById(R.id.ll_horizontal_time).getVisibility());

        // rl_expand opens the ll_show panel and switches its label to "出车详情".
        center.findViewById(R.id.rl_expand).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_show).getVisibility());
        assertEquals("出车详情", text(center, R.id.tv_expand_icon));

        // The finished row's old view, once reused for an unfinished task, looks like the others.
        row(center, 0).findViewById(R.id.ll_task).performClick();
        row(center, 0); // lays the change out; the old view is recycled once its animation ends
        // One second of looper time lets the collapse animation end, so the old view can be
        // recycled before row 1 is expanded into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(center, 1).findViewById(R.id.ll_task).performClick();
        TextView reused = row(center, 1).findViewById(R.id.tv_name);
        TextView other = row(center, 2).findViewById(R.id.tv_name);
        // The reused row must match row 2's text colour and size exactly, so nothing from the
        // finished styling carries over.
        assertEquals(other.getCurrentTextColor(), reused.getCurrentTextColor());
        assertEquals(other.getTextSize(), reused.getTextSize(), 0);
    }

    @Test
    public void callsTheServiceLineAndCentresOnTheLastFix() throws Exception {
        TaskCenterActivity center = login();
        center.findViewById(R.id.bt_voice).performClick();
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals("tel:12345678901", dial.getData().toString());

        // Before the first fix the camera stays where it is.
        shadowOf(Looper.getMainLooper()).idle();
        map(center).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10));
        center.findViewById(R.id.bt_location).performClick();
        // With no location yet, the locate button leaves the camera at latitude 0.
        assertEquals(0, map(center).getCameraTarget().latitude, 0);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        // The simulated GPS location goes through the LocationManager shadow, and idling delivers
        // it before the camera is reset to 0,0.
        shadowOf(center.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        map(center).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10));
        center.findViewById(R.id.bt_location).performClick();
        // A delta of 0 requires the camera target to be exactly the reported 31.2, 121.4.
        assertEquals(31.2, map(center).getCameraTarget().latitude, 0);
        assertEquals(121.4, map(center).getCameraTarget().longitude, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-port")
    public void tappingAMarkerNavigatesThereWithTheMapApp() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        await(() -> map(center).getMarkers().size() == 4);
        // Marker index 2 is the transfer station in the map's marker order.
        Marker station = map(center).getMarkers().get(2);
        map(center).tapMarker(station);
        // Without the package com.autonavi.minimap installed, a tap only asks the user to install
        // the map app.
        assertEquals("请安装高德地图应用", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a bare PackageInfo under that name is enough for the next tap to open the
        // confirmation dialog.
        shadowOf(center.getPackageManager()).installPackage(amap);
        map(center).tapMarker(station);
        assertEquals("是否前往虹桥中转站", text(dialog(), R.id.tv_name));
        assertDialogReadable(R.id.tv_name, R.id.tv_cancel, R.id.tv_vehicle);
        dialog().findViewById(R.id.tv_vehicle).performClick();
        // Choosing the vehicle option starts navigation whose route ends at the tapped station.
        assertEquals("虹桥中转站", AmapNaviPage.getInstance().getLastRoute().getEnd().getName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        TaskCenterActivity center = login();
        SecurityManager system = System.getSecurityManager();
        // The replacement allows every permission, so the old manager can be set back later, but
        // turns System.exit into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // Sleeping 2.1 s, longer than the 2 s window, makes the next press count as a first
            // press again and show a second toast.
            Thread.sleep(2100);
            center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(2, ShadowToast.shownToastCount());
            // This press falls within 2 s of the previous one, so the screen exits with status 0,
            // which ends the try block through the catch.
            center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so that later tests run without the exit trap.
            System.setSecurityManager(system);
        }
    }

    @Test
    public void touchingTheDispatchSwitchOpensTheTaskCenter() {
        DispatchVehicleActivity dispatch = Robolectric.buildActivity(DispatchVehicleActivity.class).setup().get();
        Switch toggle = dispatch.findViewById(R.id.sw_dispatch);
        // A change made in code while the switch is not pressed starts nothing.
        toggle.setChecked(true);
        assertNull(shadowOf(dispatch).getNextStartedActivity());
        // With the switch pressed, as under a finger, the change counts as the user's and opens
        // the task center.
        toggle.setPressed(true);
        toggle.setChecked(false);
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
    }
}
