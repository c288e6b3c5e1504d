/*
 * Drives NightClockActivity under Robolectric to check the night clock screen: which clock
 * fragment the display settings select, the time, battery and next-alarm lines, controls that fade
 * and come back, brightness changed by slides, the ticker threads across pause and resume, and the
 * write-settings prompt. Each test opens screens through start(), which records every controller
 * so closeAll can close the ones still alive even when an assertion fails partway. Work the screen
 * posts to the main looper runs only when idle() is called. tick() first sleeps so the background
 * ticker threads can post before the looper is drained. Most tests write SettingDisplay or
 * RememberHelper values before start().
 */
package com.lanvetra.allarm.screen_night_clock;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.screen_alarm_manager.AlarmManagerActivity;
import com.lanvetra.allarm.screen_settings.SettingsActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.lanvetra.allarm.utils.SettingDisplay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightClockActivityTest {
    /**
     * The Robolectric application: sticky broadcasts, system settings and the app-ops mode all go
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller created by start(), in opening order; the last test relies on index 0 being
     * its first screen.
     */
    private final List<ActivityController<NightClockActivity>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Stops the clock threads and leaves the event bus.
        for (ActivityController<NightClockActivity> controller : opened) {
            // Skips screens a test has already closed itself, which would otherwise be closed a
            // second time.
            if (!controller.get().isDestroyed()) controller.close();
        }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. Draining
     * the looper afterwards means work posted during setup has already run when the test reads
     * views.
     */
    private ActivityController<NightClockActivity> start() {
        ActivityController<NightClockActivity> controller =
            Robolectric.buildActivity(NightClockActivity.class).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clocks' ticker threads post a tick, then runs it. */
    private static void tick() throws InterruptedException {
        // 1100 ms gives the ticker threads time to post at least one update; idle() then runs what
        // they posted on the main thread.
        Thread.sleep(1100);
        idle();
    }

    /**
     * Sends down, move and up at x = 150 within 100 ms. Equal fromY and toY make a tap with no
     * vertical travel (as in the fade test), while 300 to 200 is a 100 px upward slide.
     */
    private static void slide(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, toY, 0));
    }

    private static String text(NightClockActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares icons by the drawable resource Robolectric recorded when inflating them, rather
     * than by drawable instances.
     */
    private static int resIdOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTimeBatteryAndNextAlarmAndFadesControlsUntilTouched() throws Exception {
        // Sent as sticky before start, so the screen's battery receiver gets it as soon as it
        // registers; level 50 is expected to read "50%" with the half icon.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        NightClockActivity activity = start().get();
        tick();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rlContainer) instanceof DigitalClockFragment);
        assertEquals(android.text.format.DateFormat.format("HH:mm", new Date()).toString(), text(activity, R.id.tvTime));
        // The expected text is that of zero remaining time, since this test sets no alarm.
        assertEquals(AlarmManager.remainingTimetoString(0), text(activity, R.id.tvNextAlarm1));
        assertEquals("50%", text(activity, R.id.tvBattery));
        ImageView battery = activity.findViewById(R.id.ivBattery1);
        assertEquals(R.drawable.battery_half, resIdOf(battery));

        // Same level but charging status: the icon switches to the charging one instead of the
        // level one.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        idle();
        assertEquals(R.drawable.battery_charging, resIdOf(battery));
        // Level 8 with no status gives the empty icon, which must also carry a blink animation.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 8));
        idle();
        assertEquals(R.drawable.battery_empty, resIdOf(battery));
        assertNotNull("the empty battery blinks", battery.getAnimation());

        // Untouched, the controls keep fading; any touch on the clock brings them back.
        View weather = activity.findViewById(R.id.tvWeather1);
        // Forcing mCountdown to 0.3 lets a single tick bring the controls to an alpha of at most
        // 0.3 instead of waiting through the whole fade.
        activity.mCountdown = 0.3f;
        tick();
        assertTrue(weather.getAlpha() <= 0.3f);
        // A tap on the main layout resets the fade, so after the next tick the weather line is
        // above 0.9 again.
        slide(activity.findViewById(R.id.mainLayout), 300, 300);
        tick();
        assertTrue(weather.getAlpha() > 0.9f);
    }

    @Test
    public void digitalClockFollowsTheDisplaySettings() {
        // 12-hour format, no seconds, red clock: the three settings checked by the first block of
        // assertions.
        SettingDisplay.setUse24hFormat(false);
        SettingDisplay.setShowingSeconds(false);
        SettingDisplay.setClockColor(R.color.colorRed);
        NightClockActivity activity = start().get();
        DigitalClockFragment clock = (DigitalClockFragment)
            activity.getSupportFragmentManager().findFragmentById(R.id.rlContainer);
        Calendar monday = Calendar.getInstance();
        monday.set(2024, Calendar.JANUARY, 1, 15, 7, 9);

        // applySettings is called directly with a fixed time so the result does not depend on the
        // real clock. 15:07 in 12-hour form shows "03:07" with PM visible and AM hidden. Only
        // Monday's label is shown; the other days show their shadow views instead.
        clock.applySettings(monday.getTime());
        assertEquals("03:07", text(activity, R.id.tvTime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPM).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvAM).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvSec).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvTue).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTueShadow).getVisibility());
        assertEquals(app.getColor(R.color.colorRed), ((TextView) activity.findViewById(R.id.tvTime)).getCurrentTextColor());

        // After switching to 24-hour, seconds on and day off, 15:07 stays as is, seconds show
        // "09", and Monday's label and its shadow are both hidden.
        SettingDisplay.setUse24hFormat(true);
        SettingDisplay.setShowingSeconds(true);
        SettingDisplay.setShowingDay(false);
        clock.applySettings(monday.getTime());
        assertEquals("15:07", text(activity, R.id.tvTime));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvPM).getVisibility());
        assertEquals("09", text(activity, R.id.tvSec));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvMon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvMonShadow).getVisibility());
    }

    @Test
    public void analogStyleRotationAndTheAlarmAndSettingsIcons() {
        // Style 1 is the value that selects AnalogClockFragment here; portrait rotation must reach
        // getRequestedOrientation.
        SettingDisplay.setClockStyle(1);
        SettingDisplay.setClockRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NightClockActivity activity = start().get();

        Fragment clock = activity.getSupportFragmentManager().findFragmentById(R.id.rlContainer);
        assertTrue(clock instanceof AnalogClockFragment);
        View dial = ((ViewGroup) clock.getView()).getChildAt(0);
        assertTrue(dial instanceof CustomAnalogClock);
        // Drawing into a bitmap of the dial's own size runs its drawing code. createBitmap throws
        // on a zero width or height, so this also requires setup to have laid the dial out.
        Bitmap bitmap = Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888);
        dial.draw(new Canvas(bitmap));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        activity.findViewById(R.id.imvAlarm).performClick();
        idle();
        assertEquals(AlarmManagerActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imvSettings).performClick();
        idle();
        assertEquals(SettingsActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brightnessIsSetOnResumeSlidAndRestoredOnPause() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // System brightness 100 and automatic mode are the values expected back after pause.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        RememberHelper.setBrightness(40);
        ActivityController<NightClockActivity> controller = start();
        NightClockActivity activity = controller.get();

        // The window gets the saved level over 255, here 40 / 255 ≈ 0.157, and the system mode is
        // switched to manual while the screen is resumed.
        assertEquals(40 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));

        // Sliding up 100 px brightens by 100 steps; with the setting off a slide changes nothing.
        View clock = activity.findViewById(R.id.mainLayout);
        // Moving up 100 px gives 40 + 100 = 140, stored in RememberHelper and applied as 140 / 255
        // ≈ 0.549.
        slide(clock, 300, 200);
        assertEquals(140, RememberHelper.getBrightness());
        assertEquals(140 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        SettingDisplay.setGestureSupported(false);
        slide(clock, 200, 300);
        assertEquals(140, RememberHelper.getBrightness());

        // Pausing puts back the system brightness and mode saved at resume and drops the window
        // override.
        controller.pause();
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /** Live ticker threads of owner's anonymous classes, each counted once. */
    private static int tickers(Class<?> owner) {
        // A thread counts when any of its frames is a run method of a class named owner$…, i.e. a
        // nested or anonymous class of owner. The break keeps a thread with several matching
        // frames from being counted twice.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(owner.getName() + "$") && frame.getMethodName().equals("run")) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    @Test
    public void pausingOrStoppingAndComingBackLeavesOneTicker() throws Exception {
        ActivityController<NightClockActivity> controller = start();
        // Tickers of screens closed before this one end within their sleep.
        Thread.sleep(1500);
        // Baseline taken after the wait, so leftovers from earlier tests are not in it.
        int tickers = tickers(NightClockActivity.class);

        // A plain pause and resume, then a full stop and restart; after another 1500 ms the count
        // must equal the baseline. Each cycle therefore has to end its old ticker when it starts a
        // new one.
        controller.pause().resume();
        controller.pause().stop().restart().resume();
        Thread.sleep(1500);
        assertEquals(tickers, tickers(NightClockActivity.class));
    }

    @Test
    public void firstLaunchAsksForTheWriteSettingsPermissionOnce() {
        // Marking the write-settings op as errored makes the permission look missing, so the first
        // launch shows the prompt.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
            Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        NightClockActivity activity = start().get();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Closes the first screen and opens a second one. The latest dialog is still the first
        // prompt, meaning the second launch showed none.
        opened.get(0).close();
        start();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
