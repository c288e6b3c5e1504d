/*
 * Robolectric tests for the night clock's weather line, which starts with "Tap to refresh" and is
 * filled from a local weather server when tapped, when location permission is granted or when the
 * screen starts again. The class starts the server once for all tests and runs AsyncTask work
 * inline. Each test fakes a GPS fix with locateAt, opens the activity through start, and reads the
 * line back after idling the main looper. Stopped servers are restarted in a finally block, so the
 * server is running again for the next test and for the class teardown.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.utils.SettingWeather;
import com.lanvetra.weatherservice.WeatherServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightClockWeatherTest {
    /**
     * Shared by all tests; a test that stops it must start it again before returning, since
     * stopWeatherService calls stop on it.
     */
    private static WeatherServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<NightClockActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startWeatherService() throws Exception {
        server = WeatherServer.start(8089);
    }

    @AfterClass
    public static void stopWeatherService() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so a fetch started by a tap has
        // finished by the time the looper idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void closeAll() {
        // Closes every activity a test opened and has not yet destroyed, so none of them carries
        // over into the next test.
        for (ActivityController<NightClockActivity> controller : opened) {
            if (!controller.get().isDestroyed()) controller.close();
        }
    }

    private NightClockActivity start() {
        ActivityController<NightClockActivity> controller =
            Robolectric.buildActivity(NightClockActivity.class).setup();
        opened.add(controller);
        // Drains the work posted during setup, such as a fetch triggered at start, before the
        // caller reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Enables the GPS provider and sets its last known fix, which the activity reads when it
     * fetches; it takes effect at the next fetch, not on a screen already showing weather.
     */
    static void locateAt(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Clicks the weather line, idles the looper so the fetch and the view update finish, and
     * returns the text the line then shows.
     */
    private static String tap(NightClockActivity activity) {
        TextView weather = activity.findViewById(R.id.tvWeather1);
        weather.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return weather.getText().toString();
    }

    @Test
    public void tapFetchesTheWeatherOfTheNearestPlaceInEachUnit() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateAt(51.49, -0.10); // London: 284.6 K, 5.1 m/s
        NightClockActivity activity = start();
        TextView weather = activity.findViewById(R.id.tvWeather1);
        assertEquals("Tap to refresh", weather.getText().toString());

        // London values traced: 284.6 K − 273.15 = 11.45, shown as 11 °C; 5.1 m/s × 3.6 = 18.36,
        // shown as 18 km/h.
        assertEquals("11 °C - 18 km/h\nlight rain", tap(activity));
        SettingWeather.setTemperatureUnit(SettingWeather.TEMPERATURE_FARENHEIT);
        SettingWeather.setWindSpeedUnit(SettingWeather.WIND_SPEED_MILES);
        activity.applyWeatherSettings();
        // The same answer is shown again in the new units without a new fetch: 11.45 × 9/5 + 32 =
        // 52.6, shown as 53 °F; 5.1 m/s is about 11.4 mph, shown as 11.
        assertEquals("53 °F - 11 mph\nlight rain", weather.getText().toString());
        SettingWeather.setTemperatureUnit(SettingWeather.TEMPERATURE_CELCIUS);
        SettingWeather.setWindSpeedUnit(SettingWeather.WIND_SPEED_METERS);
        activity.applyWeatherSettings();
        // Metres per second are shown rounded: 5.1 becomes 5.
        assertEquals("11 °C - 5 m/s\nlight rain", weather.getText().toString());

        locateAt(30.1, 31.3); // Cairo: 303.2 K, 3.6 m/s
        // Moving the fix and tapping again fetches for the new place instead of keeping the London
        // answer.
        assertEquals("29 °C - 4 m/s\nclear sky", tap(activity));
    }

    @Test
    public void withoutLocationOrAnswerTheLineKeepsWhatItHad() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NightClockActivity activity = start();
        // No fix was set in this test, so the tap finds no location and the placeholder stays.
        assertEquals("Tap to refresh", tap(activity));

        // With the server down, the fetch gets no answer even though a fix now exists, and the
        // line keeps its previous text.
        server.stop();
        try {
            locateAt(30.1, 31.3);
            assertEquals("Tap to refresh", tap(activity));
        } finally {
            // Restarting here keeps the shared server up for later tests even if the assertion
            // above fails.
            startWeatherServiceQuietly();
        }
    }

    /**
     * Wraps the checked exception from start in an AssertionError, so this can be called from a
     * finally block without a throws clause.
     */
    private static void startWeatherServiceQuietly() {
        try {
            server = WeatherServer.start(8089);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void grantingLocationOrAStaleFetchRefreshes() {
        RememberHelper.confirmNightClock1stCreated();
        locateAt(30.1, 31.3);
        NightClockActivity activity = start();
        // Without the permission the screen asks for it and fetches once it is granted.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("Tap to refresh", ((TextView) activity.findViewById(R.id.tvWeather1)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 0 matches the one the activity used when it asked for permission, so the
        // result reaches its own handler.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
            new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("29 °C - 14 km/h\nclear sky", ((TextView) activity.findViewById(R.id.tvWeather1)).getText().toString());

        // A start more than four hours after the last fetch fetches again.
        locateAt(51.49, -0.10);
        NightClockActivity again = start();
        // A second activity on the new fix shows London's weather without a tap, so the start
        // itself fetched.
        assertEquals("11 °C - 18 km/h\nlight rain", ((TextView) again.findViewById(R.id.tvWeather1)).getText().toString());
    }
}
