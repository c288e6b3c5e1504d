/*
 * Stores the weather temperature unit, the wind speed unit and whether the forecast is shown as
 * Remember entries, with int constants naming the units. The toString methods read the stored unit
 * and turn it into a display label. The defaults are Celsius, kilometers per hour and forecast
 * shown.
 */
package com.lanvetra.allarm.utils;

import com.tumblr.remember.Remember;

public class SettingWeather {

    /**
     * These wind codes are stored as-is under the wind speed key.
     */
    public static final int WIND_SPEED_MILES = 0;
    public static final int WIND_SPEED_KILOMETERS = 1;
    public static final int WIND_SPEED_METERS = 2;

    /**
     * Temperature codes reuse 0 and 1 from the wind codes, so a stored number only has meaning
     * together with its key.
     */
    public static final int TEMPERATURE_FARENHEIT = 0;
    public static final int TEMPERATURE_CELCIUS = 1;

    /**
     * temperature unit
     */
    public static final int getTemperatureUnit() {
        return Remember.getInt("Weather-TemperatureUnit", TEMPERATURE_CELCIUS);
    }

    public static final void setTemperatureUnit(int unit) {

        // Any int is stored without a check; an unknown one makes toStringTemperature return an
        // empty string.
        Remember.putInt("Weather-TemperatureUnit", unit);
    }

    /**
     * wind speed unit
     */
    public static final int getWindSpeedUnit() {
        return Remember.getInt("Weather-WindSpeedUnit", WIND_SPEED_KILOMETERS);
    }

    public static final void setWindSpeedUnit(int unit) {

        // Unchecked like the temperature setter; an unknown code gives an empty label from
        // toStringWindSpeed.
        Remember.putInt("Weather-WindSpeedUnit", unit);
    }

    /**
     * weather forecast display
     */
    public static final boolean isShowingWeatherForecast() {
        return Remember.getBoolean("Weather-DisplayWeather", true);
    }

    public static final void setShowingWeatherForecast(boolean value) {
        Remember.putBoolean("Weather-DisplayWeather", value);
    }

    public static final String toStringWindSpeed() {
        // Example: a stored 2 matches WIND_SPEED_METERS and returns "Meters per second".
        switch (getWindSpeedUnit()) {
            case WIND_SPEED_MILES: return "Miles per hour";
            case WIND_SPEED_METERS: return "Meters per second";
            case WIND_SPEED_KILOMETERS: return "Kilometers per hour";
            default: return "";
        }
    }

    public static final String toStringTemperature() {
        switch(getTemperatureUnit()) {
            case TEMPERATURE_FARENHEIT: return "Fahrenheit";
            case TEMPERATURE_CELCIUS: return "Celsius";
            default: return "";
        }
    }
}
