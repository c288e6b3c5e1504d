/*
 * Drives the default alarm screen and the preview screens through RingingBase. It checks sound,
 * vibration and the volume ramp while ringing, then dismissal, snooze, the relaunch after leaving,
 * auto-dismiss and a tone that fails to open. Time advances in seconds with later, and a relaunch
 * shows up as the next activity the application started. preview goes through ListAlarmAdapter as
 * the alarm list does. assertShowsTime and assertBack are static so other ringing tests can use
 * them, as BarcodeAlarmTest does with assertShowsTime.
 */
package com.lanvetra.allarm.ringing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.base_alarm.BaseAlarmActivity;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.lanvetra.allarm.screen_default_alarm.DefaultAlarmActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.lanvetra.allarm.utils.SettingAdvanced;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The default screen: dismiss, snooze, leaving brings it back, auto-dismiss; and the preview of each off-method. */
public class DefaultAlarmTest extends RingingBase {

    @Test
    public void ringsWithRisingVolumeAndTimeUntilDismissed() throws Exception {
        // With the ramp set to 32 and the alarm stream at 5, the volume starts at 0, reads 2 four
        // seconds later and returns to 5 after dismissal.
        SettingAdvanced.setGraduallyInscreaseVl(32);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        DefaultAlarmActivity screen = open(fire(create(new OffMethod())));
        assertTrue(ringing());
        assertTrue(player.isLooping());
        // Ringing both loops the tone and vibrates.
        assertTrue(shadowOf(vibrator()).isVibrating());
        // The pattern repeats from its start until cancelled.
        assertEquals(0, shadowOf(vibrator()).getRepeat());
        assertEquals(0, alarmVolume());
        later(4);
        assertEquals(2, alarmVolume());
        assertShowsTime((TextView) screen.findViewById(R.id.default_alarm_timer));

        click(screen, R.id.default_alarm_dismiss);
        assertTrue(screen.isFinishing());
        assertFalse(ringing());
        // Dismissing stops both the player and the vibrator.
        assertTrue(shadowOf(vibrator()).isCancelled());
        leave(screen);
        // Ten seconds on, well past the three seconds after which leaving brings the screen back,
        // nothing has been relaunched.
        later(10);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The ramp has ended and the alarm volume is back where it was before ringing.
        assertEquals(5, alarmVolume());
    }

    @Test
    public void aToneThatCannotBeOpenedRingsTheSystemAlarmSound() throws Exception {
        Alarm alarm = create(new OffMethod());
        // Makes the shadow player throw IOException when the alarm's own tone is set as its data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(alarm.getRingtoneUri())), new IOException("deleted"));
        open(fire(alarm));
        assertTrue(ringing());
        assertTrue(player.isLooping());
        // The looping player's source is then the system default alarm URI.
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                shadowOf(player).getDataSource());
    }

    @Test
    public void snoozeBringsItBackAfterTheSnoozeTime() throws Exception {
        // 300 seconds appears as 5 minutes in the toast.
        SettingAdvanced.setSnoozeDuration(300);
        Alarm alarm = create(new OffMethod());
        DefaultAlarmActivity screen = open(fire(alarm));
        click(screen, R.id.default_alarm_snooze);
        assertEquals("Snooze for 5 minutes", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        leave(screen);
        assertFalse(ringing());
        // At 299 seconds nothing is back; at 300 the screen returns with the same alarm.
        later(299);
        assertNull(shadowOf(app).getNextStartedActivity());
        later(1);
        assertBack(DefaultAlarmActivity.class, alarm);
    }

    @Test
    public void leavingAnyOtherWayBringsItBackAndAutoDismissDoesNot() throws Exception {
        Alarm alarm = create(new OffMethod());
        DefaultAlarmActivity screen = open(fire(alarm));
        // Leaving without dismissing or snoozing stops the sound, and the screen starts again
        // three seconds later.
        leave(screen);
        assertFalse(ringing());
        later(3);
        assertBack(DefaultAlarmActivity.class, alarm);

        // Auto-dismiss after 60 seconds: the alarm is still ringing at 59 and dismissed for good
        // at 60.
        SettingAdvanced.setAutoDismiss(60);
        screen = open(fire(create(new OffMethod())));
        later(59);
        assertTrue(ringing());
        later(1);
        assertDismissedForGood(screen);
    }

    @Test
    public void previewOfEachOffMethodShowsExitAndBackLeavesForGood() throws Exception {
        OffMethod[] methods = {new OffMethod(), new ShakeMethod(3), new MathMethod(2, 1), new BarcodeMethod(true, "A1")};
        // Each off method's preview shows the exit control tvEX, and back ends the preview with no
        // relaunch.
        for (OffMethod method : methods) {
            BaseAlarmActivity screen = preview(method);
            assertTrue(ringing());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEX).getVisibility());
            screen.onBackPressed();
            assertDismissedForGood(screen);
        }

        BaseAlarmActivity screen = preview(new OffMethod());
        // Snooze is refused in preview: a toast appears, and the screen stays and keeps ringing.
        click(screen, R.id.default_alarm_snooze);
        assertEquals("Cannot snooze in preview mode", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(ringing());
        click(screen, R.id.tvEX);
        assertTrue(screen.isFinishing());
        assertFalse(ringing());
    }

    /** Opens the preview the alarm list's menu opens for a saved alarm. */
    private BaseAlarmActivity preview(OffMethod method) throws Exception {
        // The alarm is saved first, then taken from getAllAlarms, the source the list shows.
        int id = create(method).getId();
        Alarm listed = null;
        for (Alarm a : AlarmManager.getAllAlarms()) if (a.getId() == id) listed = a;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // previewAlarm starts the preview from this plain activity, and the start is read back
        // from the application's record.
        new ListAlarmAdapter(list, null, Collections.singletonList(listed)).previewAlarm(listed);
        return open(shadowOf(app).getNextStartedActivity());
    }

    static void assertShowsTime(TextView time) throws InterruptedException {
        // The clock thread posts the time to the main thread once a second.
        for (int i = 0; i < 30 && !time.getText().toString().matches("\\d\\d:\\d\\d [AP]M\n\\w+day"); i++) {
            Thread.sleep(100);
            idle();
        }
        // The failure message shows the text actually found when the pattern never matched.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d [AP]M\n\\w+day"));
    }

    static void assertBack(Class<?> screen, Alarm alarm) {
        // Takes the next started activity, which must be the given screen carrying an alarm with
        // the same id.
        Intent back = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), back.getComponent().getClassName());
        assertEquals(alarm.getId(), ((Alarm) back.getSerializableExtra("alarm")).getId());
    }
}
