/*
 * Holds no state: it reads the static TaskCenterActivity.isForeground flag and relays each push
 * broadcast according to its action. Other actions are ignored.
 */
package com.zennono.vehicledispatchterminal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.zennono.vehicledispatchterminal.TestActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;

/**
 * What the push SDK calls: a custom message goes to the task center while it is in the
 * foreground; an opened notification is shown by TestActivity.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Messages that arrive while the flag is false are dropped, not queued.
            if (TaskCenterActivity.isForeground) {
                Intent message = new Intent(TaskCenterActivity.MESSAGE_RECEIVED_ACTION);
                // The text travels under the extra key content, which the task center's receiver
                // reads.
                message.putExtra("content", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
                LocalBroadcastManager.getInstance(context).sendBroadcast(message);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent open = new Intent(context, TestActivity.class);
            open.putExtras(intent);
            // NEW_TASK is needed to start an activity from a receiver's non-activity context.
            // CLEAR_TOP reuses a TestActivity already on the stack and closes the activities above
            // it.
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
