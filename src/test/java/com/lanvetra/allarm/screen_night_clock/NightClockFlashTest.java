/*
 * Checks the night clock's strobe icon and the flash colour panel. setUp fakes the camera-flash
 * feature and a camera "0" with a flash. Tests then vary whether the flashlight package is
 * installed and whether camera permission is granted, and click the ToggleImageView. The click can
 * open a store intent, show a permission dialog or start FlashService; in the last case the test
 * builds and runs the service itself so it drives camera "0"'s torch. One test also runs a local
 * WeatherServer to refresh the weather line while the strobe blinks, and tearDown closes whatever
 * screen and service were created.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseFlashScreen;
import com.lanvetra.allarm.flash_screen_color.FlashColorPanel;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.services.flash_service.FlashService;
import com.lanvetra.allarm.services.flash_service.FlashServiceTest;
import com.lanvetra.allarm.widgets.ToggleImageView;
import com.lanvetra.weatherservice.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightClockFlashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NightClockActivity> controller;
    private ServiceController<FlashService> service;

    @Before
    public void setUp() {
        // torch() reads camera "0", so the camera added here is the one whose torch mode every
        // assertion checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    @After
    public void tearDown() {
        // controller stays null if a test never starts the screen, and service is built only by
        // the tests that drive the torch.
        if (controller != null && !controller.get().isDestroyed()) controller.close();
        if (service != null) service.destroy();
    }

    private NightClockActivity start() {
        controller = Robolectric.buildActivity(NightClockActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs the click debounce's re-enabling too, which is shared by all tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void installFlashlightApp() {
        // Registers the package the store link in the first test points to; once installed, the
        // icon switches from ic_flash_app to icn_flashlight.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.lanvetra.xtremeflashlight";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private boolean torch() {
        return shadowOf((CameraManager) app.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    @Test
    public void withoutTheFlashlightAppTheIconOpensItsStorePage() {
        NightClockActivity activity = start();
        ToggleImageView strobe = activity.findViewById(R.id.night_clock_strobe);
        assertEquals(R.drawable.ic_flash_app, shadowOf(strobe.getDrawable()).getCreatedFromResId());

        strobe.performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Without that package a click only opens the store page; no service is started.
        assertEquals("market://details?id=com.lanvetra.xtremeflashlight", store.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withoutAFlashTheIconIsHidden() {
        // Overrides the feature set in setUp; with no flash the icon is GONE, not merely disabled.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        assertEquals(View.GONE, start().findViewById(R.id.night_clock_strobe).getVisibility());
    }

    @Test
    public void withoutCameraPermissionTheDialogAsksAndTheGrantStartsTheStrobe() {
        installFlashlightApp();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        NightClockActivity activity = start();

        activity.findViewById(R.id.night_clock_strobe).performClick();
        idle();
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        // The dialog's positive button requests the permission with CAMERA_PERMISSION_CODE. Until
        // the result arrives the strobe stays disabled.
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(BaseFlashScreen.CAMERA_PERMISSION_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(RememberHelper.isStropeEnable());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by calling onRequestPermissionsResult directly with that code. A
        // grant both enables the strobe and starts FlashService.
        activity.onRequestPermissionsResult(BaseFlashScreen.CAMERA_PERMISSION_CODE,
            new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(RememberHelper.isStropeEnable());
        assertEquals(FlashService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withPermissionTheIconTogglesTheTorchThroughTheFlashService() {
        installFlashlightApp();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NightClockActivity activity = start();
        ToggleImageView strobe = activity.findViewById(R.id.night_clock_strobe);
        assertEquals(R.drawable.icn_flashlight, shadowOf(strobe.getDrawable()).getCreatedFromResId());

        strobe.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FlashService.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real service instance with flags 0 and start id 1.
        // Only then is the torch turned on and the icon checked.
        service = Robolectric.buildService(FlashService.class, started).create().startCommand(0, 1);
        assertTrue(strobe.isChecked());
        assertTrue(torch());

        // The second click unchecks the icon, clears the stored strobe flag and turns the torch
        // off.
        strobe.performClick();
        idle();
        assertFalse(strobe.isChecked());
        assertFalse(RememberHelper.isStropeEnable());
        assertFalse(torch());
    }

    @Test
    public void theWeatherLineRefreshesWhileTheStrobeBlinks() throws Exception {
        // Local weather server on port 8089; the finally block stops it even when an assertion
        // fails.
        WeatherServer weatherServer = WeatherServer.start(8089);
        try {
            installFlashlightApp();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Location permissions and a fixed location let the weather fetch run. With strobe
            // mode 5 set, the service is expected to be blinking, as FlashServiceTest.blinks()
            // checks.
            NightClockWeatherTest.locateAt(51.49, -0.10);
            RememberHelper.setCurrentStrobeMode(5);
            NightClockActivity activity = start();
            ToggleImageView strobe = activity.findViewById(R.id.night_clock_strobe);
            strobe.performClick();
            idle();
            service = Robolectric.buildService(FlashService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
            assertTrue(FlashServiceTest.blinks());

            // The fetch runs beside the endless strobe task, on AsyncTask's real executors.
            TextView weather = activity.findViewById(R.id.tvWeather1);
            weather.performClick();
            // Polls at most 100 times at 50 ms, about 5 s, while the line still reads "Tap to
            // refresh". Each idle applies whatever the fetch has posted to the main thread.
            for (int i = 0; i < 100 && weather.getText().toString().equals("Tap to refresh"); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("11 °C - 18 km/h\nlight rain", weather.getText().toString());
            assertTrue(FlashServiceTest.blinks());

            strobe.performClick();
            // Gives the blinking strobe 300 ms to stop before the torch is checked off.
            Thread.sleep(300);
            idle();
            assertFalse(torch());
        } finally {
            weatherServer.stop();
        }
    }

    @Test
    public void colorPanelFillsTheScreenInTheCurrentColorAndClosesOnATap() {
        // The colour is saved before start. commitNow adds the panel synchronously, so its view
        // exists at once; its ColorDrawable must hold exactly that colour, and a tap must remove
        // the fragment.
        RememberHelper.setCurrentColor(0xFF2196F3);
        NightClockActivity activity = start();
        activity.getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, FlashColorPanel.newInstance(activity), FlashColorPanel.class.getName())
            .commitNow();
        View panel = activity.findViewById(R.id.flash_color_root);
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) panel.getBackground()).getColor());
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(FlashColorPanel.class.getName()));
    }
}
