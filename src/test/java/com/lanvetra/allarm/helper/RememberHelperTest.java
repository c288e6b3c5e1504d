package com.lanvetra.allarm.helper;

import com.lanvetra.allarm.utils.SettingAdvanced;
import com.lanvetra.allarm.utils.SettingWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RememberHelperTest {
    @Test
    public void settingsReadBackWhatWasStored() {
        assertTrue(RememberHelper.alarmManagerFirstTimeCreated());
        RememberHelper.confirmAlarmManager1stCreated();
        assertFalse(RememberHelper.alarmManagerFirstTimeCreated());

        // Brightness falls back to the saved screen brightness until it is set itself.
        assertEquals(150, RememberHelper.getBrightness());
        RememberHelper.setBrightness(42);
        assertEquals(42, RememberHelper.getBrightness());

        RememberHelper.setSystemMillisecond();
        assertTrue(RememberHelper.getSystemMillisecond() < System.currentTimeMillis() - 15000000L);

        RememberHelper.saveBarcode("alpha");
        RememberHelper.saveBarcode("beta");
        assertEquals(Arrays.asList("alpha", "beta"), RememberHelper.getListBarcode());
        RememberHelper.removeBarcode(0);
        assertEquals(Arrays.asList("beta"), RememberHelper.getListBarcode());

        assertEquals(60, SettingAdvanced.getSnoozeDuration());
        SettingAdvanced.setSnoozeDuration(10);
        assertEquals(10, SettingAdvanced.getSnoozeDuration());

        SettingWeather.setTemperatureUnit(SettingWeather.TEMPERATURE_FARENHEIT);
        assertEquals("Fahrenheit", SettingWeather.toStringTemperature());
    }
}
