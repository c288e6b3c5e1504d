/*
 * Static accessors over the Remember key-value store: most getters read one key with a fixed
 * default for when it is unset, and the matching setter writes the same key, so both must keep the
 * key string identical even where it differs from the method name ("strope", "guideMonitor",
 * "guideLockScreen"). Barcodes are kept as one escaped, comma-joined string that getListBarcode
 * decodes and saveListBarcode rebuilds, with saveBarcode and removeBarcode doing a full
 * read-modify-write. The screen methods snapshot system brightness and brightness mode, and can
 * write the mode back, only when system settings are writable. Two first-run flags read true until
 * their confirm method stores false.
 */
package com.lanvetra.allarm.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.List;

public class RememberHelper {
    /**
     * Reads "strope", the key setStrobeEnable writes.
     */
    public static boolean isStropeEnable() {
        return Remember.getBoolean("strope", false);
    }

    public static boolean isFlashScreenEnable() {
        return Remember.getBoolean("flashScreen", false);
    }

    public static void setFlashScreenEnable(boolean flashScreenEnable) {
        Remember.putBoolean("flashScreen", flashScreenEnable);
    }

    public static boolean isSosEnable() {
        return Remember.getBoolean("sos", false);
    }

    public static void setSosEnable(boolean sosEnable) {
        Remember.putBoolean("sos", sosEnable);
    }

    public static boolean isMorseEnable() {
        return Remember.getBoolean("MORSE", false);
    }

    public static void setMorseEnable(boolean morseEnable) {
        Remember.putBoolean("MORSE", morseEnable);
    }

    public static void setStrobeEnable(boolean strobeEnable) {
        Remember.putBoolean("strope", strobeEnable);
    }

    public static String getMorseMsg(String defaultValue) {
        return Remember.getString("MorseMsg", defaultValue);
    }

    public static void setMorseMsg(String msg) {
        Remember.putString("MorseMsg", msg);
    }

    /**
     * Shares the "currentStropeMode" key with setCurrentStrobeMode; 0 when unset.
     */
    public static int getCurrentStropeMode() {
        return Remember.getInt("currentStropeMode", 0);
    }

    public static void setCurrentStrobeMode(int mode) {
        Remember.putInt("currentStropeMode", mode);
    }

    /**
     * Returns -1 when setTimerSettings has never stored a value.
     */
    public static int getTimerStrobeSettings() {
        return Remember.getInt("timeStrobe", -1);
    }

    public static void setTimerSettings(int timerMode) {
        Remember.putInt("timeStrobe", timerMode);
    }

    public static int getBrightnessMode() {
        return Remember.getInt("brightnessMode", 0);
    }

    public static void setBrightnessMode(int brightnessMode) {
        Remember.putInt("brightnessMode", brightnessMode);
    }

    /**
     * 200 when unset; this key is separate from the system brightness kept under
     * "screenbrightness" and "brightness".
     */
    public static int getBrightnessValue() {
        return Remember.getInt("brightnessValue", 200);
    }

    public static void setBrightnessValue(int brightnessValue) {
        Remember.putInt("brightnessValue", brightnessValue);
    }

    /**
     * White when no color has been stored; FlashColorPanel paints its root with this value.
     */
    public static int getCurrentColor() {
        return Remember.getInt("colorValue", Color.WHITE);
    }

    public static void setCurrentColor(int color) {
        Remember.putInt("colorValue", color);
    }

    public static boolean getLockScreenEnable() {
        return Remember.getBoolean("lockEnable", false);
    }

    public static void setLockScreenEnable(boolean lockScreenEnable) {
        Remember.putBoolean("lockEnable", lockScreenEnable);
    }

    public static boolean getNotificationEnable() {
        return Remember.getBoolean("notificationEnable", false);
    }

    public static void setNotificationEnable(boolean notificationEnable) {
        Remember.putBoolean("notificationEnable", notificationEnable);
    }

    /**
     * Stored under "adModEnable", which isPurchasedAdMode reads.
     */
    public static void setPurchaseAdMode(boolean adModEnable) {
        Remember.putBoolean("adModEnable", adModEnable);
    }

    public static boolean isPurchasedAdMode() {
        return Remember.getBoolean("adModEnable", false);
    }

    public static boolean isGuidedStrobeOn() {
        return Remember.getBoolean("guideStrobe", false);
    }

    public static void setGuidedStrobeOn(boolean guideStrobe) {
        Remember.putBoolean("guideStrobe", guideStrobe);
    }

    public static boolean isGuidedStrobeSetting() {
        return Remember.getBoolean("guideStrobeSetting", false);
    }

    public static void setGuidedStrobeSetting(boolean guideStrobeSetting) {
        Remember.putBoolean("guideStrobeSetting", guideStrobeSetting);
    }

    /**
     * Key is "guideMonitor", matching setGuidedFlash.
     */
    public static boolean isGuidedFlash() {
        return Remember.getBoolean("guideMonitor", false);
    }

    public static void setGuidedFlash(boolean guideMonitor) {
        Remember.putBoolean("guideMonitor", guideMonitor);
    }

    public static boolean isGuidedMorse() {
        return Remember.getBoolean("guideMorse", false);
    }

    public static void setGuidedMorse(boolean guideMorse) {
        Remember.putBoolean("guideMorse", guideMorse);
    }

    public static boolean isGuidedSos() {
        return Remember.getBoolean("guideSos", false);
    }

    public static void setGuidedSos(boolean guideSos) {
        Remember.putBoolean("guideSos", guideSos);
    }

    public static boolean isGuidedStrobeMode() {
        return Remember.getBoolean("guideStrobeMode", false);
    }

    public static void setGuidedStrobeMode(boolean guideStrobeMode) {
        Remember.putBoolean("guideStrobeMode", guideStrobeMode);
    }

    public static boolean isGuidedLock() {
        return Remember.getBoolean("guideLockScreen", false);
    }

    public static void setGuidedLock(boolean guideLock) {
        Remember.putBoolean("guideLockScreen", guideLock);
    }

    public static void setGuideHamburger(boolean guideHamburger) {
        Remember.putBoolean("guideHamburger", guideHamburger);
    }

    public static boolean isGuidedHamburger() {
        return Remember.getBoolean("guideHamburger", false);
    }

    /*
    * List barcode
    *
    * */
    public static List<String> getListBarcode() {
        List<String> list = new ArrayList<>();
        // The list is stored as one comma-separated string. An empty store splits into a single
        // empty part, which the loop skips, giving an empty list. Each part is decoded back from
        // the escapes saveListBarcode writes, "%25" last.
        String[] parts = Remember.getString("barcodeList", "").trim().split(",");

        for (int i = 0; i < parts.length; i++) {
            // Parts are trimmed only after the emptiness check, which drops the empty parts left
            // between doubled commas; decoding "%25" last keeps a stored "%252C", the escaped form
            // of a literal "%2C", from turning into a comma.
            if (parts[i].length() > 0 && !parts[i].equals(""))
                list.add(parts[i].trim().replace("%2C", ",").replace("%5B", "[").replace("%5D", "]").replace("%25", "%"));
        }
        return list;
    }

    /**
     * Reads, appends and rewrites the whole list, so duplicates are kept, while an empty string or
     * a lone comma is dropped by saveListBarcode.
     */
    public static void saveBarcode(String barcode) {
        List<String> list = getListBarcode();
        list.add(barcode);
        saveListBarcode(list);
    }

    /**
     * position indexes the decoded list returned by getListBarcode; a position outside it makes
     * List.remove throw IndexOutOfBoundsException before anything is saved.
     */
    public static void removeBarcode(int position) {
        List<String> list = getListBarcode();
        list.remove(position);
        saveListBarcode(list);
    }

    /**
     * Changes the caller's list in place: each entry's "%", "," and brackets are escaped, so a
     * code holding them reads back whole, and a comma is appended to every entry but the last.
     */
    public static void saveListBarcode(List<String> barcodeList) {
        for (int i = 0; i < barcodeList.size(); i++) {
            // Entries that are empty or a single comma are removed instead of stored.
            if (barcodeList.get(i).equals("") || barcodeList.get(i).equals(",")) {
                barcodeList.remove(i);
            } else {
                // Escaping "%" first keeps the "%" of later escapes from being escaped again:
                // "a,b" becomes "a%2Cb", not "a%252Cb".
                barcodeList.set(i, barcodeList.get(i).replace("%", "%25").replace(",", "%2C").replace("[", "%5B").replace("]", "%5D"));
                // With the ", " separator of List.toString this yields, for [a, b, c], the string
                // "a,, b,, c", which getListBarcode splits into a, empty, " b", empty, " c" and
                // then filters and trims back to [a, b, c].
                if (i != barcodeList.size() - 1) {
                    barcodeList.set(i, barcodeList.get(i) + ",");
                }
            }
        }

        // Only the brackets toString adds remain unescaped, so stripping them leaves the entries
        // intact; an empty list stores the empty string.
        String join = barcodeList.toString().replace("[", "").replace("]", "").trim();
        Remember.putString("barcodeList", join);
    }

    /**
     * Copies the current system brightness into "screenbrightness" only when system settings are
     * writable, which is always the case below Android M; if the setting is missing, 0 is stored.
     */
    public static void saveScreenBrightness(Context context) {
        boolean canWriteSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(context) : true;

        if (canWriteSettings) {
            int brightness = 0;
            try {
                brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            Remember.putInt("screenbrightness", brightness);
        }
    }

    /**
     * Stores true only for automatic mode, so a manual or missing setting stores false; nothing is
     * stored without write access.
     */
    public static void saveScreenBrightnessMode(Context context) {
        boolean canWriteSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(context) : true;

        if (canWriteSettings) {
            int brightnessMode = 0;
            try {
                brightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            Remember.putBoolean("screen_brightnessmode", brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    /**
     * Restores the mode saved by saveScreenBrightnessMode, and does nothing without write access.
     */
    public static void setScreenBrightnessMode(Context context) {
        boolean canWriteSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(context) : true;

        if (canWriteSettings) {
            // Writes automatic or manual, and manual when no mode was saved.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Remember.getBoolean("screen_brightnessmode", false)
                    ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * 150 when saveScreenBrightness has never stored a value.
     */
    public static int getScreenBrightness() {
        return Remember.getInt("screenbrightness", 150);
    }

    /**
     * Falls back through two keys: "brightness", then "screenbrightness", then 150; with only 90
     * saved by saveScreenBrightness it returns 90.
     */
    public static int getBrightness() {
        return Remember.getInt("brightness", getScreenBrightness());
    }

    public static void setBrightness(int value) {
        Remember.putInt("brightness", value);
    }

    /**
     * Defaults to the four-letter string "null", not a null reference, so a check against null
     * does not detect an unset description.
     */
    public static String getWeatherDescription() {
        return Remember.getString("weatherdiscription", "null");
    }

    public static void setWeatherDescription(String discription) {
        Remember.putString("weatherdiscription", discription);
    }

    public static int getWeatherTemprature() {
        return Remember.getInt("weathertemprature", 0);
    }

    public static void setWeatherTemprature(int temprature) {
        Remember.putInt("weathertemprature", temprature);
    }

    public static int getWeatherWindspeed() {
        return Remember.getInt("weatherwindspeed", 0);
    }

    public static void setWeatherWindspeed(int windspeed) {
        Remember.putInt("weatherwindspeed", windspeed);
    }

    /**
     * Stores the current time minus 15400000 ms, not the current time itself.
     */
    public static void setSystemMillisecond() {
        Remember.putLong("systemmillisecond", System.currentTimeMillis() - 15400000);
    }

    /**
     * When never set, returns the time of this call, which differs from what setSystemMillisecond
     * would have stored.
     */
    public static long getSystemMillisecond() {
        return Remember.getLong("systemmillisecond", System.currentTimeMillis());
    }

    /**
     * @return true until {@link #confirmAlarmManager1stCreated()} has been called
     */
    public static boolean alarmManagerFirstTimeCreated() {
        return Remember.getBoolean("alrmmng_fist_time_created", true);
    }

    /**
     * Once called, the flag stays false; no method here sets it back to true.
     */
    public static void confirmAlarmManager1stCreated() {
        Remember.putBoolean("alrmmng_fist_time_created", false);
    }

    /**
     * Same pattern as the alarm-manager flag: true until confirmNightClock1stCreated stores false.
     */
    public static boolean nightClockFirstTimeCreated() {
        return Remember.getBoolean("nightClockFirstTimeCreated", true);
    }

    public static void confirmNightClock1stCreated() {
        Remember.putBoolean("nightClockFirstTimeCreated", false);
    }
}
