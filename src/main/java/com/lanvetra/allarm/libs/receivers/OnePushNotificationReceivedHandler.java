/*
 * Filters OneSignal notifications as they arrive and posts each usable one to the default EventBus
 * as a NotificationReceiveEvent. A payload is usable only if it names a known action, and a
 * PLAYSTORE action must also carry action data. Anything else is dropped without notice.
 */
package com.lanvetra.allarm.libs.receivers;

import android.text.TextUtils;

import com.lanvetra.allarm.libs.notifications.NotificationAction;
import com.lanvetra.allarm.libs.notifications.NotificationData;
import com.lanvetra.allarm.libs.notifications.NotificationReceiveEvent;
import com.lanvetra.allarm.libs.notifications.NotificationsKeyConstant;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OnePushNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        if (data != null) {
            String title = data.optString(NotificationsKeyConstant.KEY_TITLE);
            String message = data.optString(NotificationsKeyConstant.KEY_MESSAGE);
            String action = data.optString(NotificationsKeyConstant.KEY_ACTION);
            String actionData = data.optString(NotificationsKeyConstant.KEY_ACTION_DATA);

            // optString gives "" for a missing key, so a payload without an action stops here.
            if (TextUtils.isEmpty(action)) {
                return;
            }

            final NotificationAction foundAction = NotificationAction.find(action);
            // Unknown strings are dropped, including a lower-case "open_app", since find matches
            // case-sensitively.
            if (foundAction == null) {
                return;
            }

            // PLAYSTORE without a target has nothing to open, so it is not posted. OPEN_APP passes
            // with or without action data.
            if (NotificationAction.PLAYSTORE.equals(foundAction)) {
                if (TextUtils.isEmpty(actionData)) {
                    return;
                }
            }

            String imageUrl = data.optString(NotificationsKeyConstant.KEY_IMAGE_URL);

            // The event's data is parsed again from the whole JSON through NotificationData, which
            // also carries imageUrl to the subscriber.
            NotificationReceiveEvent event = new NotificationReceiveEvent(new NotificationData(data));
            // Only subscribers registered on the default bus receive the event.
            EventBus.getDefault().post(event);
        }
    }
}
