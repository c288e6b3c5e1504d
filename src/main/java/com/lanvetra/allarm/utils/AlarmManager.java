/*
 * Static helpers over the Alarm rows stored with DBFlow and their off-method rows, plus the
 * scheduling of a single system alarm. Create, update and delete calls that take a Context end in
 * registerNearestAlarm. It cancels the earlier pending broadcast and schedules AlarmReceiverNew
 * for the active alarm with the least remaining time, so only one such alarm is pending at a time.
 * Off methods live in four tables keyed by mAlarmId and are deleted and rewritten with their
 * alarm. The class also formats remaining time and converts between Calendar weekday constants and
 * 0-based indices starting at Sunday.
 */
package com.lanvetra.allarm.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.Alarm_Table;
import com.lanvetra.allarm.datas.model.BarcodeMethod;
import com.lanvetra.allarm.datas.model.BarcodeMethod_Table;
import com.lanvetra.allarm.datas.model.MathMethod;
import com.lanvetra.allarm.datas.model.MathMethod_Table;
import com.lanvetra.allarm.datas.model.OffMethod;
import com.lanvetra.allarm.datas.model.OffMethod_Table;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.datas.model.ShakeMethod_Table;
import com.lanvetra.allarm.screen_alarm_manager.AlarmReceiverNew;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmManager {
    public static final List<Alarm> getAllAlarms() {
        List<Alarm> alarms = new Select().from(Alarm.class).queryList();
        for (int i = 0; i < alarms.size(); i++) {
            Alarm alarm = alarms.get(i);
            // Called for its effect on each alarm; the return value is dropped.
            alarm.getExistedOffMethods();
        }
        return alarms;
    }

    public static List<Alarm> getActiveAlarms() {
        List<Alarm> returned = new ArrayList<>();
        List<Alarm> original = getAllAlarms();
        for (Alarm alarm : original) {
            if (alarm.isActive())
                returned.add(alarm);
        }
        // Returns null rather than an empty list when no alarm is active, so callers must check
        // for null.
        if (returned.isEmpty()) {
            return null;
        }
        return returned;
    }

    /**
     * Treats remainingTime as minutes. For example, 1500 gives 1500/1440 = 1 day, 1500/60 % 24 = 1
     * hour and 1500 % 60 = 0 min, so "1 days 1 hour 0 min". 90 gives "1 hour 30 min". Zero or a
     * negative value gives "N/A".
     */
    public static String remainingTimetoString(long remainingTime) {
        if (remainingTime >= 60 * 24) {
            return remainingTime / (60 * 24) + " days " + remainingTime / 60 % 24 + " hour " + remainingTime % 60 + " min";
        } else {
            if (remainingTime < 60 * 24 && remainingTime >= 60)
                return remainingTime / 60 % 24 + " hour " + remainingTime % 60 + " min";
            else if (remainingTime < 60 && remainingTime > 0)
                return remainingTime % 60 + " min";
            else return "N/A";
        }

    }

    /**
     * Linear scan for the smallest getRemainingTime. The strict comparison keeps the earlier alarm
     * in list order on ties. Starting at index 0 just compares the first alarm with itself.
     */
    public static Alarm getNearestAlarm() {
        List<Alarm> active = getActiveAlarms();
        if (active == null)
            return null;
        Alarm returned = active.get(0);
        int lowerTime = returned.getRemainingTime();
        for (int i = 0; i < active.size(); i++) {
            Alarm alarm = active.get(i);
            if (lowerTime > alarm.getRemainingTime()) {
                lowerTime = alarm.getRemainingTime();
                returned = alarm;
            }
        }
        return returned;
    }

    public static Alarm find(int id) {
        // querySingle returns null when no row has this id.
        return new Select().from(Alarm.class).where(Alarm_Table.id.eq(id)).querySingle();
    }

    public static final String TAG = "checking";

    public static void deleteAlarm(Context context, Alarm alarm) {
        // A null alarm is ignored and nothing is rescheduled.
        if (alarm != null) {
            deleteAlarm(alarm.getId());
            registerNearestAlarm(context);
        }
    }

    /**
     * Removes the alarm and its rows in all four off-method tables. It does not reschedule;
     * callers with a Context use the other overload, which does.
     */
    public static void deleteAlarm(int id) {

        new Delete().from(Alarm.class).where(Alarm_Table.id.eq(id)).query();
        new Delete().from(OffMethod.class).where(OffMethod_Table.mAlarmId.eq(id)).query();
        new Delete().from(ShakeMethod.class).where(ShakeMethod_Table.mAlarmId.eq(id)).query();
        new Delete().from(BarcodeMethod.class).where(BarcodeMethod_Table.mAlarmId.eq(id)).query();
        new Delete().from(MathMethod.class).where(MathMethod_Table.mAlarmId.eq(id)).query();
    }

    public static Alarm createNewAlarm(Context context, int hour, int minutes, boolean isAm, boolean[] repeatedDays, boolean isVibrate,
                                       String alarmTitle, boolean isSkipped, String radioTone, boolean active, List<OffMethod> offMethods) {
        Alarm returned;
        returned = Alarm.builder()
                .hour(hour)
                .minute(minutes)
                .am(isAm)
                .repeatedDays(repeatedDays)
                .vibrate(isVibrate)
                .label(alarmTitle)
                .skipped(isSkipped)
                .ringtoneUri(radioTone)
                .active(active)
                .offMethods(offMethods)
                .build();
        // The save comes before createOffmethod, so getId reads the id of the stored row that the
        // off methods then point to.
        returned.save();
        createOffmethod(returned.getId(),offMethods);

        registerNearestAlarm(context);
        return returned;
    }

    /**
     * Saves the given alarm and its off methods, then reschedules. It returns true on every path.
     */
    public static boolean createNewAlarm(Context context, Alarm alarm) {
        alarm.save();
        createOffmethod(alarm.getId(),alarm.getOffMethods());
        registerNearestAlarm(context);
        return true;
    }

    public static Alarm findAlarm(Alarm alarm) {
        return find(alarm.getId());
    }

    public static Alarm updateAlarm(Context context, int id, int hour, int minutes, boolean isAm, boolean[] repeatedDays, boolean isVibrate,
                                    String alarmTitle, boolean isSkipped, String radioTone, boolean active, List<OffMethod> offMethods) {
        // If no alarm has this id, nothing is saved, but the nearest alarm is still rescheduled
        // and null is returned.
        Alarm alarm = find(id);
        if (alarm != null) {
            alarm.setHour(hour);
            alarm.setMinute(minutes);
            alarm.setAm(isAm);
            alarm.setRepeatedDays(repeatedDays);
            alarm.setVibrate(isVibrate);
            alarm.setLabel(alarmTitle);
            alarm.setSkipped(isSkipped);
            alarm.setRingtoneUri(radioTone);
            alarm.setActive(active);
            alarm.setOffMethods(offMethods);
            alarm.save();

            // Old off-method rows are deleted from every table before the new list is written, so
            // none are left behind or doubled.
            new Delete().from(OffMethod.class).where(OffMethod_Table.mAlarmId.eq(id)).query();
            new Delete().from(ShakeMethod.class).where(ShakeMethod_Table.mAlarmId.eq(id)).query();
            new Delete().from(BarcodeMethod.class).where(BarcodeMethod_Table.mAlarmId.eq(id)).query();
            new Delete().from(MathMethod.class).where(MathMethod_Table.mAlarmId.eq(id)).query();
            createOffmethod(id,offMethods);
        }
        registerNearestAlarm(context);
        return alarm;
    }

    public static Alarm updateAlarm(Context context, Alarm model, boolean active) {
        // Changes only the active flag of the stored copy found by the model's id; the model
        // object itself is not modified.
        Alarm alarm = find(model.getId());
        if (alarm != null) {
            alarm.setActive(active);
            alarm.save();
        }

        registerNearestAlarm(context);
        return alarm;
    }

    public static Alarm updateAlarmIsSkipped(Context context, Alarm model) {
        Alarm alarm = find(model.getId());
        if (alarm != null) {
            Log.d("android", "updateAlarmIsSkipped: " + alarm.isSkipped());
            // Flips the skipped flag, so calling this twice restores it.
            alarm.setSkipped(!alarm.isSkipped());
            alarm.save();
            Log.d("android", "updateAlarmIsSkipped: " + alarm.isSkipped());
        }
        registerNearestAlarm(context);
        return alarm;
    }

    /**
     * Points each off method at alarmId and saves it. A null list returns false and saves nothing;
     * an empty list returns true.
     */
    public static boolean createOffmethod(int alarmId,List<OffMethod> offMethods){
        if(offMethods ==null){
            return false;
        }
        for (OffMethod offMethod:offMethods) {
            offMethod.setMAlarmId(alarmId);
            offMethod.save();
        }
        return true;
    }

    /**
     * Built in memory and never saved. It repeats on indices 0, 2, 4 and 6.
     */
    public static Alarm getFakeAlarm() {
        List<OffMethod> offMethods = new ArrayList<>();
        offMethods.add(new OffMethod());
        boolean[] repeatedDays = new boolean[7];
        repeatedDays[0] = true;
        repeatedDays[1] = false;
        repeatedDays[2] = true;
        repeatedDays[3] = false;
        repeatedDays[4] = true;
        repeatedDays[5] = false;
        repeatedDays[6] = true;

        Alarm fake = new Alarm(9, 10, true, repeatedDays, true, "Test 9:10AM", "URI", offMethods,true);
        return fake;
    }

    public static void createFakeAlarm(Context context) {
        // Creates and stores a 7:30 AM alarm that repeats on all seven days. It is inactive, so
        // registerNearestAlarm does not schedule it until it is turned on.
        Uri alert = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        // With no default alarm sound set, the system's default alarm sound uri stands in.
        if (alert == null) alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        String ringtoneURI = alert.toString();
        List<OffMethod> offMethods = new ArrayList<>();
        offMethods.add(new OffMethod());
        boolean[] repeatedDays = new boolean[7];
        repeatedDays[0] = true;
        repeatedDays[1] = true;
        repeatedDays[2] = true;
        repeatedDays[3] = true;
        repeatedDays[4] = true;
        repeatedDays[5] = true;
        repeatedDays[6] = true;

        createNewAlarm(context, 7, 30, true, repeatedDays, true, "", false, ringtoneURI, false, offMethods);


    }

    /**
     * Maps an index from 0 to 6 to the Calendar constants from SUNDAY to SATURDAY; any other value
     * gives -1. Unlike the other helpers here, it is an instance method.
     */
    public int convertToDay(int normalDay) {
        switch (normalDay) {
            case 0:
                return Calendar.SUNDAY;
            case 1:
                return Calendar.MONDAY;
            case 2:
                return Calendar.TUESDAY;
            case 3:
                return Calendar.WEDNESDAY;
            case 4:
                return Calendar.THURSDAY;
            case 5:
                return Calendar.FRIDAY;
            case 6:
                return Calendar.SATURDAY;
        }
        return -1;
    }

    /**
     * The inverse of convertToDay for today, with 0 for Sunday and 6 for Saturday.
     */
    public static int getIntCurrentDay() {
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return 0;
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
        }
        return -1;
    }

    public static int getCurrentHour24() {
        // Hour on the 24-hour clock, from 0 to 23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * The system alarm is cancelled before anything else, so a stale one never stays pending. The
     * alarm id travels as the "alarmId" extra.
     */
    public static final void registerNearestAlarm(Context context) {

        final Alarm nearestAlarm = getNearestAlarm();
        if (nearestAlarm == null) {
            Log.d(TAG, "no alarm to set");
            // The last active alarm was deleted or turned off, so its system alarm goes too.
            cancelNearestAlarm(context);
            return;
        }

        cancelNearestAlarm(context);
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent(context, AlarmReceiverNew.class);
        mIntent.putExtra("alarmId", nearestAlarm.getId());
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent that
        // cancelNearestAlarm builds; only the extra is replaced.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // From API 19 the plain set call may be delivered late, so setExact is used there.
        // setUpCalendar supplies the trigger time in epoch milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, nearestAlarm.setUpCalendar(), mPendingIntent);
        } else {
            alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, nearestAlarm.setUpCalendar(), mPendingIntent);
        }
        // Logs the time left in seconds: the trigger time minus now, divided by 1000.
        Log.d(TAG, "setAlarm: id " + nearestAlarm.getId() + "remain: " + (nearestAlarm.setUpCalendar() - Calendar.getInstance().getTimeInMillis()) / 1000 + " sec");

    }

    private static final void cancelNearestAlarm(Context context) {
        // Extras are ignored when PendingIntents are matched, so this intent without alarmId still
        // matches the one that was scheduled.
        Intent mIntent = new Intent(context, AlarmReceiverNew.class);
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(mPendingIntent);

    }
}
