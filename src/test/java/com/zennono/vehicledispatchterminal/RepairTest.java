/*
 * Goes from the task center to the repair screen, waits for three check groups, and ticks the
 * second item of the second group, "制动系统". The nested RecyclerViews are measured and laid out by
 * hand so that their rows exist to be found. The report is then submitted first against a stopped
 * ERP server and then against a fresh one. The checkIds of the first repair the server recorded
 * must match exactly.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennono.vehicledispatchterminal.activity.RemoteServiceActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.network.APIConstants;

import java.util.List;

import erp.ErpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RepairTest extends AppTest {

    @Test
    public void reportsTheTickedItems() throws Exception {
        TaskCenterActivity center = login();
        center.findViewById(R.id.bt_repairs).performClick();
        RemoteServiceActivity repair = next(center, RemoteServiceActivity.class);
        RecyclerView groups = repair.findViewById(R.id.rc_examine);
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        // The adapter arrives after the activity's own layout pass, so without this manual pass
        // the list has no child views. A 2000 px height fits all three groups.
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 2000);
        // Child 1 is the second group; its inner list needs its own layout pass before its
        // checkboxes exist.
        RecyclerView brakes = groups.getChildAt(1).findViewById(R.id.rc_examine_child);
        brakes.measure(0, 0);
        brakes.layout(0, 0, 160, 400);
        assertEquals("制动系统", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        CheckBox item = (CheckBox) brakes.getChildAt(1);
        assertEquals("制动无力", item.getText().toString());
        // Clicking the CheckBox toggles it the way a tap would, so the item becomes ticked.
        item.performClick();

        // A submit that fails on the network, then one that goes through, sends each id once.
        erp.stop();
        repair.findViewById(R.id.bt_remote).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The failed submit must close its loading dialog before the server comes back.
        await(() -> !loading.isShowing());
        erp = new ErpServer(0);
        APIConstants.erpUrl = erp.url();
        repair.findViewById(R.id.bt_remote).performClick();
        await(repair::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The failed submit never reached the server, so get(0) is the successful one. The four
        // ids must match in this order, and List equality also rules out duplicates.
        assertEquals(List.of(1, 2, 3, 22), erp.repairs().get(0).getJSONArray("checkIds"));
    }
}
