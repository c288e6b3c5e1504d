/*
 * Reads and writes three advanced alarm settings as ints through Remember's key-value store. Each
 * getter has a default for when nothing was saved: -1 for auto dismiss and gradual volume
 * increase, and 60 for snooze duration.
 */
package com.lanvetra.allarm.utils;

import com.tumblr.remember.Remember;

public class SettingAdvanced {
    public static final int getAutoDismiss() {
        return Remember.getInt("Auto Dismiss", -1);
    }

    public static final void setAutoDismiss(int value) {
        Remember.putInt("Auto Dismiss", value);
    }


    public static final void setGraduallyInscreaseVl(int value) {
        Remember.putInt("Gradually Increase VL", value);
    }
    public static final int getGraduallyIncreaseVl() {
        return Remember.getInt("Gradually Increase VL", -1);
    }

    public static final int getSnoozeDuration() {
        return Remember.getInt("Snooze Duration", 60);
    }

    public static final void setSnoozeDuration(int value) {
        Remember.putInt("Snooze Duration", value);
    }


}
