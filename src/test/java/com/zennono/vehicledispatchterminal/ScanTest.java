/*
 * Tests the QR scanning and truck binding flow. The scanner is opened from the login screen with
 * request code 2. A decoded text is checked for the truck code form. Unbound codes go to
 * BindingVehicleActivity to pick a truck, and bound codes first ask whether to unbind. Results
 * travel back with result code 2 and a "result" extra holding the code. binding() opens the
 * binding screen directly and waits for its ten vehicle rows; bound() asks the ERP test server
 * whether a code is bound.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSONObject;
import com.zennono.vehicledispatchterminal.activity.BindingVehicleActivity;
import com.zennono.vehicledispatchterminal.activity.LoginActivity;
import com.zennono.vehicledispatchterminal.activity.ScanQRCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ScanTest extends AppTest {

    /** The scanner as the login screen's scan icon opens it. */
    private ScanQRCodeActivity scanner() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        // The login screen starts the scanner for a result with request code 2; the same number
        // comes back as the result code in later tests.
        assertEquals(2, scan.requestCode);
        return start(ScanQRCodeActivity.class, scan.intent);
    }

    private static ZBarView camera(ScanQRCodeActivity scanner) {
        return scanner.findViewById(R.id.zbarview);
    }

    private BindingVehicleActivity binding(String qrCode, String isBind) throws Exception {
        BindingVehicleActivity binding = start(BindingVehicleActivity.class,
                new Intent().putExtra("qrCode", qrCode).putExtra("isBind", isBind));
        // rows() and tap() come from VehicleListTest; ten rows means the vehicle list has fully
        // loaded.
        await(() -> VehicleListTest.rows(binding) == 10);
        return binding;
    }

    private boolean bound(String code) throws Exception {
        return erp("CheckVehicleXDQR_Code", new JSONObject().fluentPut("code", code)).getBooleanValue("isBind");
    }

    /** Also a code with the truck mark but no number after its colon. */
    @Test
    public void aTextThatIsNoTruckCodeClosesTheScanner() {
        // The cases are a plain URL, the truck mark with no colon, and the mark with a colon but
        // nothing after it. Each is refused with the same toast and closes the scanner.
        for (String text : new String[]{"https://example.com", "xfrQRcode", "xfrQRcode:"}) {
            ShadowToast.reset();
            ScanQRCodeActivity scanner = scanner();
            // decode() hands the text to the scanner as if the camera had read it.
            camera(scanner).decode(text);
            assertEquals("不是车载的二维码", ShadowToast.getTextOfLatestToast());
            assertTrue(scanner.isFinishing());
        }
    }

    @Test
    public void anUnboundCodeIsBoundToAChosenTruckAndReturned() throws Exception {
        ScanQRCodeActivity scanner = scanner();
        // The code has the form mark:code:number. QR2024 starts unbound, which the later bound()
        // check turns into true.
        camera(scanner).decode("xfrQRcode:QR2024:1");
        // Awaited because the scanner first asks the server about the code before it starts the
        // binding screen.
        await(() -> shadowOf(scanner).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(scanner).getNextStartedActivityForResult();
        BindingVehicleActivity binding = start(BindingVehicleActivity.class, open.intent);
        // In bind mode the binding screen opens with a dialog saying that the code has no truck;
        // confirming it loads the list.
        assertEquals("该二维码没有绑定\n请选择车辆绑定", text(dialog(), R.id.tv_name));
        dialog().findViewById(R.id.bt_ok).performClick();
        await(() -> VehicleListTest.rows(binding) == 10);

        VehicleListTest.tap(binding, "沪A10003");
        assertEquals("是否确定绑定沪A10003？", text(dialog(), R.id.tv_name));
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(binding::isFinishing);
        assertTrue(bound("QR2024"));
        assertEquals("QR2024", shadowOf(binding).getResultIntent().getStringExtra("result"));

        // The binding screen's result is handed back to the scanner as its activity result. The
        // scanner then finishes and passes the code on with result code 2.
        shadowOf(scanner).receiveResult(open.intent, shadowOf(binding).getResultCode(), shadowOf(binding).getResultIntent());
        assertTrue(scanner.isFinishing());
        assertEquals(2, shadowOf(scanner).getResultCode());
        assertEquals("QR2024", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aBoundCodeAsksWhetherToUnbind() throws Exception {
        ScanQRCodeActivity scanner = scanner();
        // QR1001 is already bound to 沪A10001, so the scanner asks whether to unbind instead of
        // opening the binding screen.
        camera(scanner).decode("xfrQRcode:QR1001:1");
        await(() -> "已绑定车牌号：沪A10001\n是否确定去解绑？".equals(text(dialog(), R.id.tv_name)));
        dialog().findViewById(R.id.tv_confirm).performClick();
        Intent unbind = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals("QR1001", unbind.getStringExtra("qrCode"));
        // isBind is passed as the string "true", not a boolean extra; getStringExtra would return
        // null for a boolean.
        assertEquals("true", unbind.getStringExtra("isBind"));
        assertFalse(scanner.isFinishing());

        // Scanned again on the same open scanner: this time cancel closes the scanner and returns
        // the code as its result.
        camera(scanner).decode("xfrQRcode:QR1001:1");
        await(() -> text(dialog(), R.id.tv_name).startsWith("已绑定车牌号"));
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals("QR1001", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aDarkSceneAddsTheFlashHint() {
        ZBarView camera = camera(scanner());
        String tip = camera.getScanBoxView().getTipText();
        camera.ambientBrightness(true);
        // Reported dark twice, yet the hint is appended only once; one bright report restores the
        // original tip.
        camera.ambientBrightness(true);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", camera.getScanBoxView().getTipText());
        camera.ambientBrightness(false);
        assertEquals(tip, camera.getScanBoxView().getTipText());
    }

    /** The tapped truck's own code goes, whichever code was scanned. */
    @Test
    public void aTruckWithACodeHasItUnbound() throws Exception {
        BindingVehicleActivity binding = binding("QR1001", "true");
        VehicleListTest.tap(binding, "沪A10005");
        assertEquals("该二维码已绑定车辆：沪A10005\n是否删除绑定？", text(dialog(), R.id.tv_name));
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tapped truck 沪A10005 held QR1005, and that code is the one unbound, while the
        // scanned QR1001 stays bound.
        assertFalse(bound("QR1005"));
        assertTrue(bound("QR1001"));
    }

    /** A code on another listed truck is refused; back hands the code back. */
    @Test
    public void aCodeOnAnotherTruckIsRefused() throws Exception {
        // QR1005 is on 沪A10005, so tapping 沪A10003 in bind mode is refused with a toast and the
        // screen stays open.
        BindingVehicleActivity binding = binding("QR1005", "false");
        VehicleListTest.tap(binding, "沪A10003");
        assertEquals("该二维码已绑定其他车辆，请先解绑", ShadowToast.getTextOfLatestToast());

        // The back key is delivered through onKeyDown directly; it finishes with result code 2 and
        // hands back the scanned code.
        binding.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(binding.isFinishing());
        assertEquals(2, shadowOf(binding).getResultCode());
        assertEquals("QR1005", shadowOf(binding).getResultIntent().getStringExtra("result"));
    }
}
