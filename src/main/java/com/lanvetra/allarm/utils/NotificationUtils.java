/*
 * Builds the one app notification, under NOTIFICATION_ID, that FlashService shows as its
 * foreground notification, and posts or removes it. Tapping it opens NightClockActivity on top of
 * its parent activity stack, so Back leads to the parent. createNotification and clearNotification
 * act on that same id.
 */
package com.lanvetra.allarm.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;

public class NotificationUtils {
    /**
     * startForeground, createNotification and clearNotification all use this id, so they update or
     * remove the same notification.
     */
    public static final int NOTIFICATION_ID = 1002;

    public static Notification getNotificationNormal(Context context){
        Intent resultIntent = new Intent(context, NightClockActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NightClockActivity.class);

        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // built here.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_msg))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .build();
    }

    public static Notification getNotification(Context context){
        // Currently just returns the normal notification.
        return getNotificationNormal(context);
    }

    public static void createNotification(Context context){
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under the same id replaces the notification that is showing instead of
        // adding a second one.
        notificationManager.notify(NOTIFICATION_ID, getNotification(context));
    }

    public static void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
