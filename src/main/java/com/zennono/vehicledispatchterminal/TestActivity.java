/*
 * Shows a JPush notification as a short-lived dialog. onCreate reads the title and alert text from
 * the launching intent's extras and, only when extras exist, hands them to loginDialog, which
 * shows the dialog and closes both it and the activity 2 seconds later.
 */
package com.zennono.vehicledispatchterminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null){
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                String title = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = extras.getString("cn.jpush.android.ALERT");
                loginDialog(title,content);
            }

        }
    }
    private void loginDialog(String title, String content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Plain concatenation, so a missing title shows as the word null in front of the content.
        builder.setTitle(title+content);
        builder.setMessage("2秒后自动关闭！");
        builder.setCancelable(true);

        final AlertDialog dlg = builder.create();

        dlg.show();
        final Timer t = new Timer();
        // The task runs on the Timer's own thread. Cancelling t at its end stops that thread,
        // since no other task is scheduled on it.
        t.schedule(new TimerTask() {
            public void run() {
                TestActivity.this.finish();
                dlg.dismiss();
                t.cancel();
            }
        }, 2000);//2秒后关闭
    }
}
