/*
 * These tests run the vehicle list and the bind button of the task centre under Robolectric, and
 * check what the user would see: row counts, dialog text, toasts, the button label and the map.
 * The three static helpers read the list the way a user would. rows counts the adapter's items.
 * tap lays the list out and clicks a row. pullUp triggers the next page. The tests poll with await
 * until the screen's asynchronous work has settled.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zennono.vehicledispatchterminal.activity.SelectVehicleActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class VehicleListTest extends AppTest {

    /**
     * Counts the adapter's items rather than the laid-out children, so rows off screen still
     * count. It gives 0 until an adapter is set, so await can poll before the first page arrives.
     */
    static int rows(Activity list) {
        RecyclerView result = list.findViewById(R.id.rv_result);
        return result.getAdapter() == null ? 0 : result.getAdapter().getItemCount();
    }

    /** Taps the row of that plate, as the user would. */
    static void tap(android.app.Activity list, String plate) {
        RecyclerView result = list.findViewById(R.id.rv_result);
        // A RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls getChildCount stays 0 and every tap throws. Only rows that fit in the
        // 4000-pixel height become children and can be found.
        result.measure(0, 0);
        result.layout(0, 0, 480, 4000);
        for (int i = 0; i < result.getChildCount(); i++) {
            // Matches the plate text exactly, and the first matching row wins.
            if (((TextView) result.getChildAt(i).findViewById(R.id.tv_license_plate)).getText().toString().equals(plate)) {
                result.getChildAt(i).findViewById(R.id.rl_item).performClick();
                return;
            }
        }
        // Reached when no laid-out row shows that plate.
        throw new AssertionError("no row " + plate);
    }

    /** What pulling up the list does; the stand-alone layout kernel has no footer to pull. */
    static void pullUp(SmartRefreshLayout refresh) throws Exception {
        // Reads the library's private listener field by reflection. A renamed field makes
        // getDeclaredField throw, and an unset listener makes the call below throw
        // NullPointerException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
    }

    @Test
    public void bindsTheTerminalToAChosenTruck() throws Exception {
        TaskCenterActivity center = login();
        center.findViewById(R.id.bt_isBind).performClick();
        // The request is only recorded, so the test starts the list itself with that same intent.
        ShadowActivity.IntentForResult request = shadowOf(center).getNextStartedActivityForResult();
        SelectVehicleActivity select = start(SelectVehicleActivity.class, request.intent);
        await(() -> rows(select) == 10);

        tap(select, "沪A10003");
        assertEquals("是否确定绑定沪A10003？", text(dialog(), R.id.tv_name));
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(select::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The list finishes with result code 2. The next step hands that code and the result
        // intent back to the task centre, so that it relabels its button.
        assertEquals(2, shadowOf(select).getResultCode());

        shadowOf(center).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("解除绑定", text(center, R.id.bt_isBind));
        // Asks the backend which plate is now tied to this device's id, to show that the binding
        // was stored and not only displayed.
        assertEquals("沪A10003", erp("CheckVehicleXDQR_Code", new JSONObject()
                .fluentPut("code", SystemUtil.getUUID())).getString("licensePlate"));
    }

    @Test
    public void unbindsTheTerminal() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        // Waits for the map markers first, so that the unbind can be seen clearing them.
        await(() -> map(center).getMarkers().size() == 4);
        center.findViewById(R.id.bt_isBind).performClick();
        assertEquals("该设备已绑定车辆：沪A10001\n是否删除绑定？", text(dialog(), R.id.tv_name));
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "请选择车辆".equals(text(center, R.id.bt_isBind)) && map(center).getMarkers().isEmpty());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(fence(center));
    }

    /** Search, pages, the end of the list, and a truck that another terminal has. */
    @Test
    public void listsTrucksPageByPage() throws Exception {
        // Opens the list directly with an empty intent, without logging in.
        SelectVehicleActivity select = start(SelectVehicleActivity.class, new Intent());
        await(() -> rows(select) == 10);
        SmartRefreshLayout refresh = select.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        // The first page holds 10 trucks and the second adds 2, for 12 in all.
        await(() -> rows(select) == 12);
        pullUp(refresh);
        // The third pull finds nothing, which gives the end-of-list toast and leaves the count at
        // 12.
        await(() -> "没有更多数据啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(select));

        // Tapping a truck that is bound elsewhere only shows a toast and opens no dialog.
        tap(select, "沪A10002");
        assertEquals("该车辆已绑定，请选择其他车辆", ShadowToast.getTextOfLatestToast());

        ((EditText) select.findViewById(R.id.et_keyword)).setText("沪B");
        select.findViewById(R.id.ll_search).performClick();
        // The search replaces the list, so 6 rows remain rather than 12 plus 6.
        await(() -> rows(select) == 6);
    }
}
