/*
 * Reads and writes display preferences through the static Remember key-value store, and each
 * getter supplies a default when its key has never been written. Every boolean setting defaults to
 * true. Clock rotation is kept as an ActivityInfo orientation constant: setClockRotation checks it
 * against a fixed list before saving, and getClockRotation's value is turned into either a small
 * index or a label when read. Getters and setters are linked only by their shared string keys, so
 * a key changed in one place must change in its partner.
 */
package com.lanvetra.allarm.utils;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.lanvetra.allarm.R;
import com.tumblr.remember.Remember;

/**
 * Utility class for display settings.
 */

public class SettingDisplay {


    /**
     *  seconds
     */

    public static final boolean isShowingSeconds() {
        // Returns true until setShowingSeconds has stored a value under this key.
        return Remember.getBoolean("Display-ShowingSeconds", true);
    }

    public static final void setShowingSeconds(boolean value) {
        Remember.putBoolean("Display-ShowingSeconds", value);
    }

    /**
     * day
     */

    public static final boolean isShowingDay() {
        return Remember.getBoolean("Display-ShowingDay", true);
    }

    public static final void setShowingDay(boolean value) {
        Remember.putBoolean("Display-ShowingDay", value);
    }

    /**
     * battery indicator
     */

    public static final boolean isShowingBatteryIndicator() {
        return Remember.getBoolean("Display-ShowingBatteryIndicator", true);
    }

    public static final void setShowingBatteryIndicator(boolean value) {
        Remember.putBoolean("Display-ShowingBatteryIndicator", value);
    }

    /**
     * time format
     */

    public static final boolean use24hFormat() {
        return Remember.getBoolean("Display-Use24hFormat", true);
    }

    public static final void setUse24hFormat(boolean value) {
        Remember.putBoolean("Display-Use24hFormat", value);
    }

    /**
     * next active alarm
     */

    public static final boolean isShowingNextActiveAlarm() {
        return Remember.getBoolean("Display-ShowingNextActiveAlarm", true);
    }

    public static final void setShowingNextActiveAlarm(boolean value) {
        Remember.putBoolean("Display-ShowingNextActiveAlarm", value);
    }

    /**
     * screen gestures
     */

    public static final boolean isGestureSupported() {
        return Remember.getBoolean("Display-GestureSupported", true);
    }

    public static final void setGestureSupported(boolean value) {
        Remember.putBoolean("Display-GestureSupported", value);
    }

    /**
     * screen orientation
     */
    public static final int getClockRotation() {
        // An unset key yields SCREEN_ORIENTATION_FULL_SENSOR, which follows the device's own
        // rotation.
        return Remember.getInt("Display-ClockRotation", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * The index order here is not the order of the array in setClockRotation, so positions in that
     * array are not these indexes. Example: a stored SCREEN_ORIENTATION_REVERSE_PORTRAIT returns
     * 3, and any unlisted stored value returns -1.
     */
    public static final int toIntegerClockRotaion() {
        switch (getClockRotation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: return 1;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE: return 2;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: return 3;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR: return 0;
            default: return -1;
        }
    }

    public static final void setClockRotation(int rotation) {
        // Only these four constants are accepted for storage.
        final int[] rotations = new int[]
                {ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR};

        boolean exists = false;
        for (int r : rotations) {
            if (r == rotation) exists = true;
        }

        // A rejected value is logged at debug level and nothing is written, so the previous
        // rotation stays in effect.
        if (!exists) {
            Log.d(SettingDisplay.class.getSimpleName(), "Invalid rotation value: " + rotation);
            return;
        }

        // As long as only this method writes the key, getClockRotation yields one of the four
        // listed constants or the FULL_SENSOR default.
        Remember.putInt("Display-ClockRotation", rotation);
    }

    public static final String toStringClockRotation() {
        // An unlisted stored value gives an empty label instead of throwing.
        switch (getClockRotation()) {
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE: return "Landscape";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: return "Portrait 180";
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: return "Portrait";
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR: return "Use Device Settings";
            default: return "";
        }
    }

    /**
     * clock style
     */
    private static final String CLOCK_STYLE = "Clock style";

    public static final int getClockStyle() {
        // Style 0 is used until a style is stored.
        return Remember.getInt(CLOCK_STYLE, 0);
    }

    public static final void setClockStyle(int style) {
        Remember.putInt(CLOCK_STYLE, style);
    }

    /**
     * clock color
     */
    private static final String CLOCK_COLOR = "Clock color";

    public static final int getClockColor() {
        // The default is the resource id R.color.colorWhite, so with nothing stored the result is
        // an id that must be resolved, not an ARGB value.
        return Remember.getInt(CLOCK_COLOR, R.color.colorWhite);
    }

    public static final void setClockColor(int color) {
        Remember.putInt(CLOCK_COLOR, color);
    }

    /**
     * clock id
     */
    private static final String CLOCK_ID = "clock id";

    public static final int getClockId() {
        // Id 4 is used until setClockId stores another.
        return Remember.getInt(CLOCK_ID, 4);
    }

    public static final void setClockId(int id) {
        Remember.putInt(CLOCK_ID, id);
    }
}
