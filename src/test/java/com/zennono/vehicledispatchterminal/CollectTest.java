/*
 * Tests the collect button on the task center, which ends a truck's round. With vehicle 1 the
 * click only raises a warning dialog, and nothing finishes or starts. With vehicle 4 the click
 * leads to the history screen, where the tests check the weekly summary and then log out.
 * collect() is the shared path for the second case. It binds the terminal, logs in, waits for the
 * bound state, clicks collect, and returns the HistoryLogOutActivity started once the task center
 * is finishing.
 */
package com.zennono.vehicledispatchterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.zennono.vehicledispatchterminal.activity.HistoryLogOutActivity;
import com.zennono.vehicledispatchterminal.activity.LoginActivity;
import com.zennono.vehicledispatchterminal.activity.RemoteServiceActivity;
import com.zennono.vehicledispatchterminal.activity.TaskCenterActivity;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.PreUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class CollectTest extends AppTest {

    /**
     * Returns the history screen for the given vehicle id. The task center must be finishing
     * before next() is read, so that the started activity is the one collect launched.
     */
    private HistoryLogOutActivity collect(String vehicleId) throws Exception {
        bindTerminalTo(vehicleId);
        TaskCenterActivity center = login();
        // bt_isBind showing the unbind label is the sign that the bound truck has been loaded, so
        // the collect click happens in the bound state.
        await(() -> "解除绑定".equals(text(center, R.id.bt_isBind)));
        center.findViewById(R.id.bt_collect).performClick();
        // Finishing the task center is part of the collect path; the warning case below asserts
        // the opposite.
        await(center::isFinishing);
        return next(center, HistoryLogOutActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h600dp-land")
    public void unfinishedTasksWarnAndStay() throws Exception {
        bindTerminalTo("1");
        TaskCenterActivity center = login();
        // The single circle on the map is the fence around the current task, so tasks have loaded
        // before collect is tried.
        await(() -> map(center).getCircles().size() == 1);
        center.findViewById(R.id.bt_collect).performClick();
        await(() -> "箱体在车上无法收车".equals(text(dialog(), R.id.tv_name)));
        // The dialog's title, cancel and vehicle views are checked as readable in this landscape
        // size with native graphics.
        assertDialogReadable(R.id.tv_name, R.id.tv_cancel, R.id.tv_vehicle);
        assertFalse(center.isFinishing());
        // No activity was started, so the warning is the only effect of the click.
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    @Test
    public void collectingShowsTheWeek() throws Exception {
        HistoryLogOutActivity history = collect("4");
        assertEquals("driver01", text(history, R.id.tv_driver));
        assertEquals("沪A10004", text(history, R.id.tv_licence_plate));
        assertEquals("长宁区环卫所", text(history, R.id.tv_company));
        // The task count is awaited because it arrives later than the driver, plate and company
        // fields, which are asserted at once.
        await(() -> "2".equals(text(history, R.id.tv_totaltask_count)));
        assertEquals("4300kg", text(history, R.id.tv_total_weight));
        // On a Wednesday, previousOrSame steps back two days to that week's Monday; on a Monday it
        // stays put. Either way the range ends six days later, on Sunday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // LocalDate prints in ISO yyyy-MM-dd form, and the two dates are joined by the character 至
        // with no spaces.
        assertEquals(monday + "至" + monday.plusDays(6), text(history, R.id.tv_date_diff));
        ListView trips = history.findViewById(R.id.lv_history);
        // The trip list holds one row per counted task, two here, matching the total of 2 above.
        assertEquals(2, trips.getAdapter().getCount());
    }

    /** Log out forgets the account and the truck, and the repair screen still opens after it. */
    @Test
    public void logOutForgetsTheAccountAndTruck() throws Exception {
        HistoryLogOutActivity history = collect("4");
        history.findViewById(R.id.ll_log_out).performClick();
        LoginActivity login = next(history, LoginActivity.class);
        assertEquals("", text(login, R.id.cet_account));
        assertEquals("", text(login, R.id.cet_password));
        // With "-" as the default, a key that was dropped also fails this check, not only one that
        // still holds a value.
        for (String key : new String[]{"userName", "password", "vehicleId", "licensePlate", "companyName"}) {
            assertEquals("", PreUtils.getParam(app, key, "-"));
        }
        assertNull(LocalUser.getInstance().getToken());

        // The repair screen is built directly, without the task center, and its driver field must
        // be empty after the log-out.
        RemoteServiceActivity repair = Robolectric.buildActivity(RemoteServiceActivity.class).setup().get();
        assertEquals("", text(repair, R.id.tv_driver));
    }
}
