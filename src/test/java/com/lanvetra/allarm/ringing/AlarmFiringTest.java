/*
 * Checks what happens when a scheduled alarm goes off and after a reboot, using RingingBase's
 * create, fire, system and app. fire yields the screen Intent that the firing starts, or null when
 * nothing is shown. The scheduled entries are read from Robolectric's record of the system
 * AlarmManager. A one-shot alarm is expected to turn off after firing, and a repeating one to stay
 * active and be scheduled again. A skipped one is expected only to be unskipped.
 */
package com.lanvetra.allarm.ringing;

import android.app.PendingIntent;
import android.content.Intent;

import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeAlarmActivity;
import com.lanvetra.allarm.screen_default_alarm.DefaultAlarmActivity;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;
import com.lanvetra.allarm.screen_shake_alarm.ShakeAlarmActivity;
import com.lanvetra.allarm.utils.AlarmManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scheduled alarm fires into AlarmReceiverNew; BOOT_COMPLETED reschedules. */
public class AlarmFiringTest extends RingingBase {

    @Test
    public void eachOffMethodOpensItsScreenAndAOneShotTurnsOff() {
        // The two arrays pair by index: a plain OffMethod opens the default screen, and each
        // subclass opens its own screen.
        OffMethod[] methods = {new OffMethod(), new ShakeMethod(3), new MathMethod(2, 1), new BarcodeMethod(true, "A1")};
        Class<?>[] screens = {DefaultAlarmActivity.class, ShakeAlarmActivity.class, MathAlarmActivity.class,
                BarcodeAlarmActivity.class};
        for (int i = 0; i < methods.length; i++) {
            Alarm alarm = create(methods[i]);
            Intent screen = fire(alarm);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // The screen is started from outside an activity, where Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            Alarm sent = (Alarm) screen.getSerializableExtra("alarm");
            assertEquals(alarm.getId(), sent.getId());
            // toInt identifies the kind of off method, so the screen gets the same method the
            // alarm was saved with.
            assertEquals(methods[i].toInt(), sent.getOffMethod(0).toInt());
            assertFalse(AlarmManager.find(alarm.getId()).isActive());
            // getNextScheduledAlarm removes the entry, clearing what this iteration's alarm left
            // before the next one is created.
            shadowOf(system).getNextScheduledAlarm();
        }
    }

    @Test
    public void repeatingAlarmIsRescheduledAndASkippedOneOnlyUnskipped() {
        boolean[] everyDay = {true, true, true, true, true, true, true};
        Alarm repeating = create(everyDay, false, new ShakeMethod(2));
        assertNotNull(fire(repeating));
        assertTrue(AlarmManager.find(repeating.getId()).isActive());
        // peekNextScheduledAlarm reads the entry without removing it.
        assertEquals(repeating.getId(), shadowOf(shadowOf(system).peekNextScheduledAlarm().operation)
                .getSavedIntent().getIntExtra("alarmId", -1));

        // Removing the first alarm leaves the skipped one as the only alarm to fire and
        // reschedule.
        AlarmManager.deleteAlarm(repeating.getId());
        Alarm skipped = create(everyDay, true, new MathMethod(1, 1));
        // A skipped alarm starts no screen, so fire returns null.
        assertNull(fire(skipped));
        Alarm after = AlarmManager.find(skipped.getId());
        assertFalse(after.isSkipped());
        assertTrue(after.isActive());
    }

    @Test
    public void bootCompletedSchedulesTheNearestAlarmAgain() {
        Alarm alarm = create(new OffMethod());
        PendingIntent scheduled = shadowOf(system).getNextScheduledAlarm().operation;
        // Cancelling the PendingIntent empties the schedule, the state a reboot leaves.
        system.cancel(scheduled);
        assertNull(shadowOf(system).peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the broadcast to the registered receivers before the schedule is checked.
        idle();
        assertEquals(alarm.getId(), shadowOf(shadowOf(system).peekNextScheduledAlarm().operation)
                .getSavedIntent().getIntExtra("alarmId", -1));
    }
}
