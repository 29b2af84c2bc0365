/*
 * Calls OkHttpManager.postJson against failing endpoints and checks that each outcome arrives
 * through onFailure on the main looper. failure() posts once and polls until either callback has
 * recorded a string, then returns the first one. The last test stops the shared ERP test server to
 * show that the login screen's loading dialog closes and nothing is started. It then starts a
 * replacement server and points the app at it.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zennono.vehicledispatchterminal.activity.LoginActivity;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import erp.ErpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A server that is down, an HTTP error, and a body that is no JSON object all reach onFailure. */
public class HttpTest extends AppTest {

    private static String failure(String url) throws Exception {
        // Both callbacks write to this list. A success is recorded as "answered …", so an
        // unexpected response ends the wait with a telling string instead of hanging.
        List<String> failures = new ArrayList<>();
        OkHttpManager.getInstance().postJson(url, Collections.singletonMap("code", "x"), new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                failures.add("answered " + jsonObject);
            }

            @Override
            public void onFailure(String message) {
                // The assertion runs inside the callback, so a callback delivered on a worker
                // thread fails the test.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                failures.add(message);
            }
        });
        await(() -> !failures.isEmpty());
        return failures.get(0);
    }

    @Test
    public void failuresReachOnFailureOnTheMainThread() throws Exception {
        // The ERP test server answers an unknown path with a 404, which must reach the caller as
        // the exact message "HTTP 404".
        assertEquals("HTTP 404", failure(erp.url() + "appapi/app/NoSuchCall"));

        // Port 0 lets the OS pick a free port on the loopback address; the handler answers every
        // path with status 200 and an HTML body.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // Only the absence of a success is checked here; the exact failure message for a
            // non-JSON body is left open.
            assertFalse(failure("http://localhost:" + page.getAddress().getPort() + "/").startsWith("answered"));
        } finally {
            // stop(0) in finally frees the port even when the assertion fails.
            page.stop(0);
        }
    }

    @Test
    public void aServerThatIsDownClosesTheLoadingIndicator() throws Exception {
        // With the server stopped, the login request fails on connection.
        erp.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.cet_account)).setText("driver01");
        ((EditText) login.findViewById(R.id.cet_password)).setText("123456");
        // The agreement box is ticked so that login gets past the local checks; LoginTest shows
        // that an unticked box is refused before any request.
        login.findViewById(R.id.cb_box).performClick();
        login.findViewById(R.id.bt_login).performClick();
        // The most recent dialog right after the click is the loading indicator that the request
        // opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A fresh server on a new free port replaces the stopped one, and the static base URL is
        // set to its address so later requests reach it.
        erp = new ErpServer(0);
        APIConstants.erpUrl = erp.url();
    }
}
