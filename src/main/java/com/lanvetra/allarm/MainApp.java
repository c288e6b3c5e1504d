/*
 * Initialises the Remember preference store, the DBFlow database and OneSignal push once per
 * process when the application is created. It also keeps a static visibility flag: activityResumed
 * sets it, activityPaused clears it, and isActivityVisible returns whatever the latest of those
 * calls left.
 */
package com.lanvetra.allarm;

import android.app.Application;

import com.lanvetra.allarm.libs.receivers.OnePushNotificationOpenHandler;
import com.lanvetra.allarm.libs.receivers.OnePushNotificationReceivedHandler;
import com.onesignal.OneSignal;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tumblr.remember.Remember;

/**
 * Starts preferences, database and push before any screen or receiver runs
 */

public class MainApp extends Application {

    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        Remember.init(getApplicationContext(), getPackageName());
        FlowManager.init(this);

        // OneSignal does not show notifications itself while the app is in focus; the received and
        // opened handlers still get them.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OnePushNotificationOpenHandler(getApplicationContext()))
                .setNotificationReceivedHandler(new OnePushNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
