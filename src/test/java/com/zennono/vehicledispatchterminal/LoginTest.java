/*
 * Tests the login screen. A successful login stores a token and prefills the account and password
 * on the next open. Each kind of bad input is refused with its own toast. The eye button switches
 * how the password is shown, the privacy link opens a bundled HTML page, and the device code is
 * registered for push. open() builds a new, fully set-up LoginActivity each time, so every case
 * starts from a fresh screen.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zennono.vehicledispatchterminal.activity.LoginActivity;
import com.zennono.vehicledispatchterminal.activity.ProtocolActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInAndRemembersTheAccount() throws Exception {
        // login() is shared with the other tests; the assertions below only check what it leaves
        // behind.
        login();
        assertNotNull(LocalUser.getInstance().getToken());
        // A second instance reads the remembered credentials back into its fields.
        LoginActivity again = open();
        assertEquals("driver01", text(again, R.id.cet_account));
        assertEquals("123456", text(again, R.id.cet_password));
    }

    /** Each refusal says why and stays on the login screen. */
    @Test
    public void refusesMissingOrWrongCredentials() throws Exception {
        // Columns are account, password, agreement ("tick" for ticked, empty for not) and expected
        // toast. The last two rows show that a wrong password and an unknown account get the same
        // message.
        String[][] cases = {
                {"", "123456", "tick", "请输入账号"},
                {"driver01", "", "tick", "请输入密码"},
                {"driver01", "123456", "", "请阅读用户隐私协议"},
                {"driver01", "wrong", "tick", "账号或者密码不正确"},
                {"driver09", "123456", "tick", "账号或者密码不正确"},
        };
        for (String[] input : cases) {
            // Without the reset, a toast left over from the previous case could satisfy the await
            // at once.
            ShadowToast.reset();
            LoginActivity login = open();
            ((EditText) login.findViewById(R.id.cet_account)).setText(input[0]);
            ((EditText) login.findViewById(R.id.cet_password)).setText(input[1]);
            ((CheckBox) login.findViewById(R.id.cb_box)).setChecked(!input[2].isEmpty());
            login.findViewById(R.id.bt_login).performClick();
            // The toast is awaited because the two credential errors come back from the server,
            // while the empty-field cases do not need it.
            await(() -> input[3].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        // After all five refusals, no token was ever stored.
        assertNull(LocalUser.getInstance().getToken());
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        LoginActivity login = open();
        EditText password = login.findViewById(R.id.cet_password);
        // After the first click the field is masked and the icon is visible_1; after the second it
        // shows plain text and the icon is visible.
        login.findViewById(R.id.fl_visible).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.mipmap.visible_1, shadowOf(login.findViewById(R.id.iv_visible).getBackground()).getCreatedFromResId());
        // Lets anything the first click posted to the main looper run before the second click.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.fl_visible).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.visible, shadowOf(login.findViewById(R.id.iv_visible).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theUnderlinedLinkOpensThePrivacyAgreement() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.tv_protocol).performClick();
        ProtocolActivity protocol = next(login, ProtocolActivity.class);
        // The WebView loads the page from the app's assets through the android_asset file URL.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reads the same asset directly as UTF-8 and checks that it contains the agreement title.
        assertTrue(new String(protocol.getAssets().open("protocol.html").readAllBytes(), "UTF-8").contains("用户隐私协议"));
    }

    /** The login screen and, where that has not happened, the task center register for push. */
    @Test
    public void registersTheTerminalForPush() throws Exception {
        open();
        // Opening the login screen alone is enough for the device code to become
        // SystemUtil.getUUID().
        await(() -> SystemUtil.getUUID().equals(LocalUser.getInstance().getDeviceCode()));

        // The stored user data is cleared first, so that a device code appearing again can only
        // come from the task center registering.
        LocalUser.getInstance().removeCurrentUserInfo();
        Robolectric.buildActivity(TaskCenterActivity.class).setup();
        await(() -> SystemUtil.getUUID().equals(LocalUser.getInstance().getDeviceCode()));
    }
}
