/*
 * Handles the broadcast fired when an alarm is due. It looks the alarm up by the "alarmId" extra
 * and ignores ids with no match. If the alarm is marked skipped, it asks AlarmManager to update
 * the skip state and, if the app is in the foreground, posts EventRefreshUI. Otherwise, if the
 * alarm is active, it opens the screen for its first off method, then either updates a one-time
 * alarm with false or registers the nearest alarm again.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvetra.allarm.MainApp;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeAlarmActivity;
import com.lanvetra.allarm.screen_default_alarm.DefaultAlarmActivity;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;
import com.lanvetra.allarm.screen_shake_alarm.ShakeAlarmActivity;
import com.lanvetra.allarm.utils.AlarmManager;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiverNew extends BroadcastReceiver {

    public static final String TAG="checking";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getInt returns 0 when the key is missing.
        int alarmId=  intent.getExtras().getInt("alarmId");
        Alarm alarm = AlarmManager.find(alarmId);
        if(alarm==null) return;

        if(alarm.isSkipped())
        {
            AlarmManager.updateAlarmIsSkipped(context, alarm);
            // The refresh event is posted only while MainApp reports the activity as visible.
            if (MainApp.isActivityVisible()) // app is at foreground
            {
                EventBus.getDefault().post(new EventRefreshUI(""));
            }

        }
        else if(alarm.isActive())
        {
            // The first entry after reset picks the screen: shake, math or barcode each have their
            // own activity.
            alarm.setOffMethods(alarm.getExistedOffMethods());
            Intent intentForOffMethod = intentForOffMethod(context, alarm.getOffMethod(0).toInt());
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task flag.
            intentForOffMethod.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentForOffMethod.putExtra("alarm",alarm);
            context.startActivity(intentForOffMethod);

            // Alarms that are neither skipped nor active fall through and do nothing.
            if(!alarm.isRepeated())
            {
                AlarmManager.updateAlarm(context,alarm,false);
            }
            else
            {
                //reset for the next
                AlarmManager.registerNearestAlarm(context);
            }

        }
    }

    private Intent intentForOffMethod(Context context, int methodIndex) {
        switch (methodIndex){
            case OffMethod.OFF_METHOD_SHAKE:
                return  new Intent(context, ShakeAlarmActivity.class);
            case OffMethod.OFF_METHOD_MATH:
                return new Intent(context, MathAlarmActivity.class);
            case OffMethod.OFF_METHOD_BARCODE:
                return  new Intent(context, BarcodeAlarmActivity.class);
            default:
                    // Index 0 and any unmatched value open the default screen.
                    return new Intent(context, DefaultAlarmActivity.class);
        }
    }


}
