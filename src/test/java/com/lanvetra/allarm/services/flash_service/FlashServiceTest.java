/*
 * Robolectric tests for FlashService, which listens on the EventBus for FlashLightEvent and
 * AppForegroundEvent. Setup adds camera "0" with a flash and starts the service. Each test turns a
 * mode on in RememberHelper, posts the matching event, and checks the torch, the screen brightness
 * settings, or whether the service stopped. Blinking modes are checked with blinks, which uses
 * real sleeps together with main-looper idles. The service is destroyed after each test.
 */
package com.lanvetra.allarm.services.flash_service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;

import com.lanvetra.allarm.datas.FlashModes;
import com.lanvetra.allarm.events.AppForegroundEvent;
import com.lanvetra.allarm.events.FlashLightEvent;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FlashService> controller;

    @Before
    public void setUp() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The service needs a camera that reports a flash; without it there would be no torch to
        // switch.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        // create and startCommand run the service's lifecycle, which registers it for events and
        // starts it in the foreground, as the strobe test checks.
        controller = Robolectric.buildService(FlashService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static boolean torch() {
        // Reads the torch state the service last set on camera "0".
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).getTorchMode("0");
    }

    private static void post(FlashModes mode) {
        EventBus.getDefault().post(new FlashLightEvent(mode));
    }

    /** Watches the torch for up to two seconds; true once it was seen both on and off. */
    public static boolean blinks() throws InterruptedException {
        // Records whether the torch was ever seen on and ever seen off; the loop stops early once
        // both are true.
        boolean on = false;
        boolean off = false;
        // At most 40 passes × 50 ms is about two seconds.
        for (int i = 0; i < 40 && !(on && off); i++) {
            Thread.sleep(50);
            // The real sleep lets time pass for the blinking, and the idle runs anything it posted
            // to the main looper before the torch is sampled.
            shadowOf(Looper.getMainLooper()).idle();
            on |= torch();
            off |= !torch();
        }
        return on && off;
    }

    @Test
    public void strobeEndsWithItsTimer() throws Exception {
        assertEquals(NotificationUtils.NOTIFICATION_ID, shadowOf(controller.get()).getLastForegroundNotificationId());
        // Strobe mode 5 switches the torch about every 200 ms.
        RememberHelper.setCurrentStrobeMode(5); // 200 ms
        RememberHelper.setTimerSettings(30);
        RememberHelper.setStrobeEnable(true);
        post(FlashModes.STROBE);
        assertTrue(blinks());

        // Moving the main looper clock on by 30 seconds lets the strobe timer set above run out,
        // which turns the strobe setting off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(RememberHelper.isStropeEnable());
        // Waits longer than one 200 ms strobe step, so the torch can settle after the strobe ends.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
    }

    @Test
    public void sosAndMorseBlinkOneAtATime() throws Exception {
        RememberHelper.setSosEnable(true);
        post(FlashModes.SOS);
        assertTrue(blinks());

        RememberHelper.setMorseMsg("e t");
        RememberHelper.setMorseEnable(true);
        post(FlashModes.MORSE);
        // Starting Morse turns SOS off, so at most one of these patterns blinks at a time.
        assertFalse(RememberHelper.isSosEnable());
        assertTrue(blinks());

        RememberHelper.setMorseEnable(false);
        post(FlashModes.MORSE);
        // Waits for the pattern to stop before checking that the torch is off.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
    }

    @Test
    public void screenFlashRaisesTheBrightnessAndPutsItBack() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 90);
        // Starts with a known brightness of 90 and automatic mode, so the test can check that both
        // are put back.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

        RememberHelper.setFlashScreenEnable(true);
        post(FlashModes.FLASH_SCREEN);
        // While the screen flashes, brightness is at the maximum value of 255 and the mode is
        // manual.
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));

        RememberHelper.setFlashScreenEnable(false);
        post(FlashModes.FLASH_SCREEN);
        // Turning the flash off puts back the brightness and mode saved before it started.
        assertEquals(90, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void theCameraIsLetGoOnlyWhenTheAppLeavesTheScreen() {
        RememberHelper.setStrobeEnable(true);
        post(FlashModes.STROBE);
        // The app is still in the running process list, so this event leaves the torch on.
        EventBus.getDefault().post(new AppForegroundEvent(true));
        assertTrue("still on screen", torch());

        // An empty process list makes the app look as if it has left the screen; the next event
        // then turns the torch off and the strobe setting off.
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class))
            .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // With notifications on, the service keeps running and its notification opens the night
        // clock.
        RememberHelper.setNotificationEnable(true);
        EventBus.getDefault().post(new AppForegroundEvent(true));
        assertFalse(torch());
        assertFalse(RememberHelper.isStropeEnable());
        assertFalse("the notification setting keeps the service", shadowOf(controller.get()).isStoppedBySelf());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(NotificationUtils.NOTIFICATION_ID);
        assertEquals(NightClockActivity.class.getName(),
            shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        RememberHelper.setNotificationEnable(false);
        EventBus.getDefault().post(new AppForegroundEvent(true));
        // With notifications off, the same event makes the service stop itself and removes its
        // notification.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(NotificationUtils.NOTIFICATION_ID));
    }
}
