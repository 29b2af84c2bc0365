/*
 * Broadcasts intents the way the push SDK delivers them and checks how TaskCenterActivity reacts.
 * A plain message is only spoken. A message with the new-task prefix is also shown in the
 * next-task bar and reloads the tasks. A task center in the background receives nothing. An opened
 * notification starts an activity that shows its title and text, then finishes after about two
 * seconds. push() idles the main looper after sending, so the receiver has run before any
 * assertion.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class PushTest extends AppTest {

    /** What the push SDK hands the app's receiver. */
    private void push(String action, Intent extras) {
        // The category and target package are both the app's own package name, so the broadcast
        // matches the receiver's filter and goes only to this app.
        app.sendBroadcast(extras.setAction(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String spoken() {
        // Reads the last text given to the most recently created TextToSpeech.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void aNewTaskIsShownSpokenAndLoaded() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        await(() -> map(center).getMarkers().size() == 4);
        // Task 103 is marked finished on the server before the pushes, so only a reload can drop a
        // marker. The markers go from 4 to 3 after the second push, while the first push leaves
        // them at 4.
        erp("UpdateDd_Task", new JSONObject().fluentPut("id", "103").fluentPut("type", 4));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, new Intent().putExtra(JPushInterface.EXTRA_MESSAGE, "本车称重1.2吨"));
        assertEquals("本车称重1.2吨", spoken());
        // A message without the new-task prefix is spoken but keeps the next-task bar hidden and
        // triggers no reload.
        assertEquals(View.GONE, center.findViewById(R.id.ll_next).getVisibility());
        assertEquals(4, map(center).getMarkers().size());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, new Intent().putExtra(JPushInterface.EXTRA_MESSAGE, "新任务：仙霞路收集点"));
        assertEquals("新任务：仙霞路收集点", spoken());
        assertEquals("新任务：仙霞路收集点", text(center, R.id.tv_next_name));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_next).getVisibility());
        await(() -> map(center).getMarkers().size() == 3);
    }

    @Test
    public void nothingReachesATaskCenterInTheBackground() {
        ActivityController<TaskCenterActivity> controller = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        // Pausing and stopping puts the task center in the background before the push is sent.
        controller.pause().stop();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, new Intent().putExtra(JPushInterface.EXTRA_MESSAGE, "新任务"));
        assertEquals("", text(controller.get(), R.id.tv_next_name));
        // A null here means nothing was spoken for this push.
        assertNull(spoken());
    }

    @Test
    public void anOpenedNotificationShowsForTwoSeconds() throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, new Intent()
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "调度通知").putExtra("cn.jpush.android.ALERT", "请前往中转站"));
        // The notification's activity is started from the application context, so it is read from
        // the app's shadow, not from an activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The clock starts before the activity does, so the measured time covers the whole
        // display.
        long shown = System.nanoTime();
        TestActivity notice = start(TestActivity.class, opened);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is the notification title and the alert text joined with no separator.
        assertEquals("调度通知请前往中转站", shadowOf(dialog).getTitle().toString());
        await(() -> notice.isFinishing() && !dialog.isShowing());
        // 1_900_000_000 ns is 1.9 s, a lower bound that leaves 0.1 s of slack on the two-second
        // display.
        assertTrue(System.nanoTime() - shown >= 1_900_000_000L);
    }
}
