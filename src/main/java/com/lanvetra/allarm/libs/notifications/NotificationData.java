/*
 * Holds the title, message, action, action data and image URL of one notification, read from a
 * notification's JSON additional data. It is Serializable so NotificationDlg can put it in its
 * fragment arguments and read it back after recreation.
 */
package com.lanvetra.allarm.libs.notifications;

import org.json.JSONObject;

import java.io.Serializable;

public class NotificationData implements Serializable {

    private String title;
    private String message;
    private String action;
    private String actionData;
    private String imageUrl;

    public void setMAction(String action) {
        this.action = action;
    }

    public void setMActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setMImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMMessage(String message) {
        this.message = message;
    }

    public void setMTitle(String title) {
        this.title = title;
    }

    public String getMTitle() {
        return title;
    }

    public String getMMessage() {
        return message;
    }

    public String getMAction() {
        return action;
    }

    public String getMActionData() {
        return actionData;
    }

    public String getMImageUrl() {
        return imageUrl;
    }

    /**
     * Expects a non-null object, and both handlers check for null before calling. optString turns
     * a missing key into an empty string rather than null or an exception. For example, a payload
     * without imageUrl leaves imageUrl as "", which the dialog treats as no image through
     * TextUtils.isEmpty.
     */
    public NotificationData(JSONObject additionalData) {
        title = additionalData.optString(NotificationsKeyConstant.KEY_TITLE);
        message = additionalData.optString(NotificationsKeyConstant.KEY_MESSAGE);
        action = additionalData.optString(NotificationsKeyConstant.KEY_ACTION);
        actionData = additionalData.optString(NotificationsKeyConstant.KEY_ACTION_DATA);
        imageUrl = additionalData.optString(NotificationsKeyConstant.KEY_IMAGE_URL);
    }
}
