/*
 * Handles a tap on a OneSignal notification by parsing its additional data. It either starts
 * NightClockActivity or opens the Play Store with the action data. A payload without additional
 * data is ignored.
 */
package com.lanvetra.allarm.libs.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvetra.allarm.libs.notifications.NotificationAction;
import com.lanvetra.allarm.libs.notifications.NotificationData;
import com.lanvetra.allarm.libs.utils.PlayStoreUtils;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OnePushNotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    public OnePushNotificationOpenHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            NotificationData notificationData = new NotificationData(data);
            final String actionData = notificationData.getMActionData();

            final NotificationAction foundAction = NotificationAction.find(notificationData.getMAction());
            // The app is chosen when actionData is empty or the action is OPEN_APP. Otherwise the
            // Play Store opens. For example, action PLAYSTORE with actionData "x" opens the Play
            // Store, and so does an unknown action with non-empty actionData.
            final boolean openApp = TextUtils.isEmpty(actionData) || NotificationAction.OPEN_APP.equals(foundAction);
            if (openApp) {
                Intent launch = new Intent(context, NightClockActivity.class);
                // NEW_TASK is required because the stored context need not be an activity.
                // CLEAR_TOP reuses a running NightClockActivity instead of stacking another.
                // NO_HISTORY keeps it off the back stack once the user leaves it.
                launch.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launch);
            } else if (!TextUtils.isEmpty(actionData)) {
                PlayStoreUtils.openPlayStore(actionData, context);
            }
        }
    }
}
