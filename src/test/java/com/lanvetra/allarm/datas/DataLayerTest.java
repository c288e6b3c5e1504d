/*
 * Exercises the alarm data layer through AlarmManager's static helpers and RememberHelper, using
 * the database and preferences the application set up. createInMinutes turns a minute offset from
 * now into the 12-hour fields that createNewAlarm takes. The tests then read alarms back,
 * schedule, update, skip, deactivate and delete them. They check both the stored rows and the
 * system alarm that Robolectric records.
 */
package com.lanvetra.allarm.datas;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod_Table;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.utils.AlarmManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The running application, passed as the Context that the AlarmManager calls need.
     */
    private Application context;

    @Before
    public void setUp() {
        // MainApp has started the preferences and the database.
        context = RuntimeEnvironment.getApplication();
    }

    /** Creates an alarm at now + minutesAhead (12-hour fields), active, no repeat days. */
    private Alarm createInMinutes(int minutesAhead, boolean[] days, List<OffMethod> offMethods) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesAhead);
        int hour24 = at.get(Calendar.HOUR_OF_DAY);
        // Hour 0 and hour 12 both map to 12, and any other hour maps to hour24 mod 12. For
        // example, 00:30 gives 12 and am, 12:30 gives 12 and pm, and 13:10 gives 1 and pm. Only
        // the hour and the minute are passed, so a rollover into the next day is dropped.
        return AlarmManager.createNewAlarm(context, hour24 % 12 == 0 ? 12 : hour24 % 12, at.get(Calendar.MINUTE),
                hour24 < 12, days, true, "Wake", false, "content://tone", true, offMethods);
    }

    @Test
    public void alarmLifecycleThroughAlarmManager() {
        boolean[] days = {true, false, true, false, false, false, true};
        Alarm weekly = createInMinutes(-1, days, Arrays.<OffMethod>asList(new MathMethod(2, 3)));
        Alarm soon = createInMinutes(2, new boolean[7], null);
        // Ids increase in creation order, which the later get(0) and the nearest-alarm check rely
        // on.
        assertTrue(weekly.getId() > 0 && soon.getId() > weekly.getId());

        // The test expects getAllAlarms to list the first created alarm first.
        Alarm loaded = AlarmManager.getAllAlarms().get(0);
        assertEquals(weekly.getId(), loaded.getId());
        // Index 0 of the days array is Sunday: true at indexes 0, 2 and 6 reads back as Sun Tue
        // Sat.
        assertEquals("Sun Tue Sat", loaded.getRepeatDays());
        assertArrayEquals(days, loaded.getRepeatedDays());
        assertEquals("Wake", loaded.getLabel());
        assertEquals(1, loaded.getOffMethodCount());
        MathMethod math = (MathMethod) loaded.getOffMethod(0);
        // The stored off method carries its alarm's id, linking the row back to the alarm.
        assertEquals(weekly.getId(), math.getMAlarmId());
        assertEquals(3, math.getMNumberProblems());

        // The weekly alarm passed a minute ago, so the one-shot in two minutes is the nearest and
        // is the one handed to the system alarm.
        Alarm nearest = AlarmManager.getNearestAlarm();
        assertEquals(soon.getId(), nearest.getId());
        // The seconds of now are dropped from the alarm time, so the remaining time lies between 1
        // and 2 depending on when in the minute the test runs.
        assertTrue(nearest.getRemainingTime() >= 1 && nearest.getRemainingTime() <= 2);
        android.app.AlarmManager system = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The shadow's next scheduled alarm holds a PendingIntent, whose own shadow gives back the
        // Intent it wraps; its alarmId extra names the alarm, or -1 if absent.
        Intent scheduled = shadowOf(shadowOf(system).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(soon.getId(), scheduled.getIntExtra("alarmId", -1));

        // Updating replaces the off methods and the fields.
        AlarmManager.updateAlarm(context, weekly.getId(), 6, 5, false, days, false, "Gym", false, "content://tone",
                true, Collections.<OffMethod>singletonList(new ShakeMethod(9)));
        Alarm updated = AlarmManager.find(weekly.getId());
        assertEquals("Gym", updated.getLabel());
        assertEquals(6, updated.getHour());
        assertFalse(updated.isAm());
        assertFalse(updated.isVibrate());
        assertEquals(1, updated.getExistedOffMethods().size());
        assertEquals(9, ((ShakeMethod) updated.getOffMethod(0)).getMShakeTimes());

        // Called twice on the same object: the first call sets the stored skip flag and the second
        // clears it.
        AlarmManager.updateAlarmIsSkipped(context, updated);
        assertTrue(AlarmManager.find(weekly.getId()).isSkipped());
        AlarmManager.updateAlarmIsSkipped(context, updated);
        assertFalse(AlarmManager.find(weekly.getId()).isSkipped());

        AlarmManager.deleteAlarm(context, updated);
        assertNull(AlarmManager.find(weekly.getId()));
        // Deleting the alarm also removes its off-method rows, queried here by alarm id.
        assertTrue(SQLite.select().from(ShakeMethod.class).where(ShakeMethod_Table.mAlarmId.eq(weekly.getId()))
                .queryList().isEmpty());
        // Only the one-shot alarm created two minutes ahead remains.
        assertEquals(1, AlarmManager.getAllAlarms().size());
    }

    @Test
    public void inactiveAlarmsAreNotScheduled() {
        Alarm alarm = createInMinutes(30, new boolean[7], null);
        // The third argument is the active flag, so this turns the alarm off.
        AlarmManager.updateAlarm(context, alarm, false);
        assertFalse(AlarmManager.find(alarm.getId()).isActive());
        // With no active alarm, getActiveAlarms and getNearestAlarm both return null rather than
        // an empty result.
        assertNull(AlarmManager.getActiveAlarms());
        assertNull(AlarmManager.getNearestAlarm());
        // The system alarm set for it is cancelled too.
        assertNull(shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void scannedCodesWithCommasAndBracketsReadBackWhole() {
        // Each saved string holds a comma or brackets, and the list must read back element for
        // element in insertion order.
        RememberHelper.saveBarcode("Main St 5, Springfield");
        RememberHelper.saveBarcode("[100%]");
        RememberHelper.saveBarcode("B");
        assertEquals(Arrays.asList("Main St 5, Springfield", "[100%]", "B"), RememberHelper.getListBarcode());
        // removeBarcode takes a list index; 1 drops the middle entry.
        RememberHelper.removeBarcode(1);
        assertEquals(Arrays.asList("Main St 5, Springfield", "B"), RememberHelper.getListBarcode());
    }
}
