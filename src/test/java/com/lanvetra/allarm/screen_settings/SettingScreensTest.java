/*
 * Robolectric tests for the display, weather and advanced settings screens. Each test changes a
 * choice through the screen's rows, switches or single-choice dialogs, checks the labels and the
 * stored value in SettingDisplay, SettingWeather or SettingAdvanced, and leaves through the
 * toolbar. The display and weather tests then build a night clock and check that it applies what
 * was stored. The looper helper idle is shared with SettingsActivityTest.
 */
package com.lanvetra.allarm.screen_settings;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.utils.SettingAdvanced;
import com.lanvetra.allarm.utils.SettingDisplay;
import com.lanvetra.allarm.utils.SettingWeather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvetra.allarm.screen_settings.SettingsActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Display, weather and advanced settings, each chosen through its screen and read where it is used. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @After
    public void tearDown() {
        // Runs the posted work left by the last click, so the next test's clicks are not blocked.
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets the handler's posted work and any dialog it opens settle
        // before the test looks at the screen.
        idle();
    }

    /** Taps a row, then the given entry of the single-choice dialog it opens. */
    private static void choose(Activity activity, int rowId, int which) {
        // The dialog item click below passes the index as both position and id.
        click(activity, rowId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
        // The dialog must close itself once an entry is picked; if it stayed open, the next choose
        // would find the wrong latest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void displaySwitchesAndRotationReachTheNightClock() {
        DisplaySettingsActivity display = Robolectric.buildActivity(DisplaySettingsActivity.class).setup().get();
        // Each pair is a tappable row and the switch it toggles; all six start checked.
        int[][] rows = {{R.id.rlShowSecond, R.id.cbShowSecond}, {R.id.rlShowDay, R.id.cbShowDay},
                {R.id.rl24hFormat, R.id.cb24hFormat}, {R.id.rlShowBattery, R.id.cbShowBattery},
                {R.id.rlShowNextActiveAlarm, R.id.cbShowNextActiveAlarm}, {R.id.rlSlideFingers, R.id.cbSlideFingers}};
        for (int[] row : rows) {
            CompoundButton sw = display.findViewById(row[1]);
            assertTrue(sw.isChecked());
            // Tapping the row, not the switch, must both flip the switch and write the setting.
            click(display, row[0]);
            assertFalse(sw.isChecked());
        }
        assertFalse(SettingDisplay.isShowingSeconds() || SettingDisplay.isShowingDay() || SettingDisplay.use24hFormat()
                || SettingDisplay.isShowingBatteryIndicator() || SettingDisplay.isShowingNextActiveAlarm()
                || SettingDisplay.isGestureSupported());
        // The switch itself writes too.
        display.findViewById(R.id.cb24hFormat).performClick();
        // 24h format was turned off by its row above; this direct switch click turns it back on.
        assertTrue(SettingDisplay.use24hFormat());

        // Entry index 2 of the rotation dialog is the one labelled Landscape.
        choose(display, R.id.rlClockRotation, 2);
        assertEquals("Landscape", text(display, R.id.tvRotation));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, SettingDisplay.getClockRotation());
        click(display, R.id.toolbar2);
        assertTrue(display.isFinishing());

        // Built after the settings were written, so it reads the stored values when it is created.
        ActivityController<NightClockActivity> clock = Robolectric.buildActivity(NightClockActivity.class).setup();
        NightClockActivity night = clock.get();
        assertEquals(View.GONE, night.findViewById(R.id.tvBattery).getVisibility());
        assertEquals(View.GONE, night.findViewById(R.id.tvNextAlarm1).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, night.getRequestedOrientation());
        // Runs the rest of the lifecycle so the clock's resources are released before the test
        // ends.
        clock.pause().stop().destroy();
    }

    @Test
    public void weatherUnitsAndSwitchReachTheNightClock() {
        WeatherSettingsActivity weather = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        // Defaults before any choice is made.
        assertEquals("Celsius", text(weather, R.id.tvTemperature1));
        assertEquals("Kilometers per hour", text(weather, R.id.tvWindSpeed1));

        // In the temperature dialog index 0 is Fahrenheit; in the wind speed dialog index 2 is
        // metres per second.
        choose(weather, R.id.rlTemperature, 0);
        choose(weather, R.id.rlWindSpeed, 2);
        assertEquals("Fahrenheit", text(weather, R.id.tvTemperature1));
        assertEquals("Meters per second", text(weather, R.id.tvWindSpeed1));

        // Tapping the row turns the weather switch off; the clock built below then hides its
        // weather line.
        click(weather, R.id.rlShowWeather);
        assertFalse(((CompoundButton) weather.findViewById(R.id.cbShowWeather)).isChecked());
        assertFalse(SettingWeather.isShowingWeatherForecast());

        click(weather, R.id.toolbar2);
        assertTrue(weather.isFinishing());

        ActivityController<NightClockActivity> clock = Robolectric.buildActivity(NightClockActivity.class).setup();
        assertEquals(View.GONE, clock.get().findViewById(R.id.tvWeather1).getVisibility());
        clock.pause().stop().destroy();
    }

    @Test
    public void advancedChoicesAreStoredForTheRingingScreen() {
        AdvancedSettingActivity advanced = Robolectric.buildActivity(AdvancedSettingActivity.class).setup().get();
        // Defaults: auto dismiss off and a one-minute snooze.
        assertEquals("Off", text(advanced, R.id.tvDismiss));
        assertEquals("1 minute", text(advanced, R.id.tvSnoozeTime));

        choose(advanced, R.id.rlAutoDismiss, 4);
        choose(advanced, R.id.rlIncreaseVolumn, 6);
        choose(advanced, R.id.rlSnoozeTime, 1);
        assertEquals("15 minutes", text(advanced, R.id.tvDismiss));
        assertEquals("60 minutes", text(advanced, R.id.tvIncrease));
        assertEquals("5 minutes", text(advanced, R.id.tvSnoozeTime));
        // Durations are stored in seconds: 15 minutes × 60 = 900, 60 × 60 = 3600, and 5 × 60 =
        // 300.
        assertEquals(900, SettingAdvanced.getAutoDismiss());
        assertEquals(3600, SettingAdvanced.getGraduallyIncreaseVl());
        assertEquals(300, SettingAdvanced.getSnoozeDuration());
        // Reopened, each dialog has the stored choice checked.
        click(advanced, R.id.rlAutoDismiss);
        // Item 4, the 15-minute entry chosen above, is the checked one.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
        click(advanced, R.id.toolbar2);
        assertTrue(advanced.isFinishing());
    }
}
