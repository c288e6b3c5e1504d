/*
 * Maps an action string from a notification payload to a known action by exact, case-sensitive
 * match; find returns null for any other string, null included.
 */
package com.lanvetra.allarm.libs.notifications;

public enum NotificationAction {

    OPEN_APP("OPEN_APP"),
    PLAYSTORE("PLAYSTORE");

    private String code;

    NotificationAction(String code) {
        this.code = code;
    }

    public static NotificationAction find(String code) {

        for (NotificationAction value : values()) {

            if (value.code.equals(code)) {
                return value;
            }

        }

        return null;
    }
}
