package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void logsIn() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        await(() -> "解除绑定".equals(((Button) center.findViewById(R.id.bt_isBind)).getText().toString()));
    }
}
