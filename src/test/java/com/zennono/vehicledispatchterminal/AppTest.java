package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.zennono.vehicledispatchterminal.activity.LoginActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.adapter.RemoteServiceChildAdapter;
import com.zennono.vehicledispatchterminal.dialog.MyDialog;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;

import java.util.List;
import java.util.concurrent.Callable;

import erp.ErpServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the ERP server replacement for each test, points the app at it, and plays the user and
 * the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ErpServer erp;
    protected Application app;

    @Before
    public void startErp() throws Exception {
        erp = new ErpServer(0);
        APIConstants.erpUrl = erp.url();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        LocalUser.getInstance().removeCurrentUserInfo();
        TaskCenterActivity.isForeground = false;
        RemoteServiceChildAdapter.getMapList().clear();
    }

    @After
    public void stopErp() {
        // Lets ButterKnife's click debouncing, a static flag, clear before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        erp.stop();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (AssertionError notYet) {
                // e.g. no dialog shows yet
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Calls the ERP as the office would. */
    protected JSONObject erp(String name, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(erp.url() + "appapi/app/" + name)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        }
    }

    protected void bindTerminalTo(String vehicleId) throws Exception {
        erp("SaveVehicleXDQR_Code", new JSONObject().fluentPut("vehicleId", vehicleId).fluentPut("deviceCode", SystemUtil.getUUID()));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that activity started last, started as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The dialog of the app's own kind that shows last. */
    protected static MyDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MyDialog && shown.get(i).isShowing()) {
                return (MyDialog) shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /** Each of these texts of the shown dialog is laid out on one line, so none is cut off. */
    protected static void assertDialogReadable(int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            TextView view = dialog().findViewById(id);
            org.junit.Assert.assertEquals(view.getText().toString(), 1, view.getLayout().getLineCount());
        }
    }

    protected static String text(Object owner, int id) {
        View view = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The pending intent through which the device reports the task center's fence; null for none. */
    protected static PendingIntent fence(Activity center) {
        return PendingIntent.getBroadcast(center, 0, new Intent("com.location.apis.geofencedemo.broadcast")
                .setPackage(center.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    protected static AMap map(Activity center) {
        return ((TextureMapView) center.findViewById(R.id.map)).getMap();
    }

    /** Logs in as driver01 from the launcher and returns the task center it opens. */
    protected TaskCenterActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> LocalUser.getInstance().getDeviceCode() != null);
        ((EditText) login.findViewById(R.id.cet_account)).setText("driver01");
        ((EditText) login.findViewById(R.id.cet_password)).setText("123456");
        login.findViewById(R.id.cb_box).performClick();
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        return next(login, TaskCenterActivity.class);
    }
}
