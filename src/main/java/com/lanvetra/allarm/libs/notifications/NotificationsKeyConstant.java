/*
 * Names the JSON keys of a notification's additional data, used by NotificationData and the
 * received handler to read the payload.
 */
package com.lanvetra.allarm.libs.notifications;

public class NotificationsKeyConstant {

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ACTION_DATA = "actionData";
    public static final String KEY_IMAGE_URL = "imageUrl";
}
