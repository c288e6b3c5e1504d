package com.lanvetra.allarm.ringing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.lanvetra.allarm.base.base_alarm.MediaPlayerService;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.utils.AlarmManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the ringing tests: save an alarm, fire it as the system would, open its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class RingingBase {
    protected Application app;
    protected android.app.AlarmManager system;
    protected MediaPlayer player;
    protected MediaPlayerService service;
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUpRinging() {
        app = RuntimeEnvironment.getApplication();
        system = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Any ringtone uri is playable media; the player the service creates is kept.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Ends the screens still open, so their clock threads stop. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Saves an active alarm (vibrating) a minute ahead; AlarmManager schedules it. */
    protected Alarm create(boolean[] days, boolean skipped, OffMethod method) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 1);
        int hour24 = at.get(Calendar.HOUR_OF_DAY);
        return AlarmManager.createNewAlarm(app, hour24 % 12 == 0 ? 12 : hour24 % 12, at.get(Calendar.MINUTE),
                hour24 < 12, days, true, "Wake", skipped, "content://media/internal/audio/media/7", true,
                new ArrayList<>(Arrays.asList(method)));
    }

    protected Alarm create(OffMethod method) {
        return create(new boolean[7], false, method);
    }

    /** Fires the system alarm AlarmManager scheduled; returns the screen AlarmReceiverNew opened, or null. */
    protected Intent fire(Alarm expected) {
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(system).peekNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(expected.getId(), shadowOf(next.operation).getSavedIntent().getIntExtra("alarmId", -1));
        shadowOf(system).fireAlarm(next);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens a ringing screen, MediaPlayerService bound as the system binds it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent screen) throws Exception {
        Alarm alarm = (Alarm) screen.getSerializableExtra("alarm");
        newService(alarm);
        Class<T> type = (Class<T>) Class.forName(screen.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, screen).setup();
        opened.add(controller);
        idle();
        // The screen bound the service with the alarm's ringtone and vibration, as stood in above.
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(alarm.getRingtoneUri(), bound.getStringExtra("uri"));
        assertEquals(alarm.isVibrate(), bound.getBooleanExtra("vibrate", !alarm.isVibrate()));
        return controller.get();
    }

    /** The service the system creates when a screen binds it (after the last client left). */
    protected void newService(Alarm alarm) {
        Intent bind = new Intent(app, MediaPlayerService.class)
                .putExtra("uri", alarm.getRingtoneUri()).putExtra("vibrate", alarm.isVibrate());
        service = Robolectric.buildService(MediaPlayerService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.onBind(bind));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<?> c : opened) if (c.get() == activity) return (ActivityController<T>) c;
        throw new AssertionError("not opened: " + activity);
    }

    /** Leaves the screen (onPause, onStop) the way finishing or pressing home does. */
    protected void leave(Activity activity) {
        controllerOf(activity).pause().stop();
        idle();
    }

    /** The screen is dismissed: it finishes, stops ringing and does not come back once left. */
    protected void assertDismissedForGood(Activity screen) {
        assertTrue(screen.isFinishing());
        assertFalse(ringing());
        leave(screen);
        later(10);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    protected boolean ringing() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException released) {
            return false;
        }
    }

    protected Vibrator vibrator() {
        return (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
    }

    protected int alarmVolume() {
        return ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_ALARM);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
