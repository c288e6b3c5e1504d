/*
 * On any broadcast it receives, asks AlarmManager.registerNearestAlarm to register the nearest
 * alarm again, without reading the intent.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvetra.allarm.utils.AlarmManager;

public class RebootReceiver extends BroadcastReceiver {

    public static final String TAG = "checking";

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager.registerNearestAlarm(context);
    }
}
