/*
 * Persists one alarm through DBFlow: the time of day is kept in 12-hour form with an AM flag, and
 * weekly repeats are seven flags indexed Sunday=0 to Saturday=6. The alarm's off methods are
 * loaded lazily from four tables by alarm id and saved before the alarm row. getRemainingTime
 * turns the time and repeat flags into minutes from now until the next firing, and setUpCalendar
 * turns that into an absolute epoch time in milliseconds.
 */
package com.lanvetra.allarm.datas.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lanvetra.allarm.utils.AlarmManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Alarm extends BaseModel implements Serializable {
    /**
     * Holds both subclass entries and plain OffMethod entries; null means not yet loaded, and
     * getExistedOffMethods fills it on first use.
     */
    protected List<OffMethod> offMethods;

    int id;
    /**
     * Hour on a 12-hour clock; am decides whether getRemainingTime adds 12.
     */
    int hour;
    int minute;
    boolean am;
    /**
     * Always seven entries, one per day index from SUNDAY to SATURDAY, so the constructor copies
     * into it rather than replacing it.
     */
    boolean[] repeatedDays = new boolean[7];
    boolean vibrate;
    String label;
    boolean skipped;
    String ringtoneUri;
    boolean active;

    /**
     * These values double as indexes into repeatedDays and as the day scale the getRemainingTime
     * loops use for AlarmManager's current day.
     */
    public static final int SUNDAY = 0;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;

    public Alarm(int hour, int minute, boolean isAm, boolean[] repeatedDays, boolean isVibrate, String label,
            String ringtoneUri, List<OffMethod> offMethods, boolean isActive) {
        this.hour = hour;
        this.minute = minute;
        this.am = isAm;
        this.active = isActive;
        // Copies element by element from index 0, so the given array may have at most seven
        // entries; a null array leaves every day unset.
        if (repeatedDays != null) {
            int day = 0;
            for (boolean repeat : repeatedDays) {
                this.repeatedDays[day] = repeat;
                day++;
            }
        }
        this.vibrate = isVibrate;
        this.label = label;
        this.ringtoneUri = ringtoneUri;
        this.offMethods = offMethods;
        this.skipped = false;
    }

    /**
     * Reads every stored alarm row; off methods are not loaded here but on a later
     * getExistedOffMethods call.
     */
    public static List<Alarm> getAll() {
        return new Select().from(Alarm.class).queryList();
    }

    public List<OffMethod> getExistedOffMethods() {
        // The queries run only while the list is null; once set, even to an empty list, the cached
        // list is returned without reloading.
        if (offMethods == null) {
            offMethods = new ArrayList<>();
            List<OffMethod> offMethodList = SQLite.select()
                    .from(OffMethod.class)
                    .where(OffMethod_Table.mAlarmId.eq(id))
                    .queryList();

            List<MathMethod> mathMethodList = SQLite.select()
                    .from(MathMethod.class)
                    .where(MathMethod_Table.mAlarmId.eq(id))
                    .queryList();

            List<BarcodeMethod> barcodeMethodList = SQLite.select()
                    .from(BarcodeMethod.class)
                    .where(BarcodeMethod_Table.mAlarmId.eq(id))
                    .queryList();

            List<ShakeMethod> shakeMethodList = SQLite.select()
                    .from(ShakeMethod.class)
                    .where(ShakeMethod_Table.mAlarmId.eq(id))
                    .queryList();

            // Results are appended in a fixed order: plain OffMethod rows first, then math,
            // barcode and shake rows.
            if (!offMethodList.isEmpty()) {
                offMethods.addAll(offMethodList);
            }

            if (!mathMethodList.isEmpty()) {
                offMethods.addAll(mathMethodList);
            }

            if (!barcodeMethodList.isEmpty()) {
                offMethods.addAll(barcodeMethodList);
            }

            if (!shakeMethodList.isEmpty()) {
                offMethods.addAll(shakeMethodList);
            }
        }

        return offMethods;
    }

    @Override
    public boolean save() {
        // Each off method is saved before the alarm row, and only the alarm's own save result is
        // returned.
        if (offMethods != null && !offMethods.isEmpty()) {
            for (OffMethod offMethod : offMethods) {
                offMethod.save();
            }
        }
        return super.save();
    }

    public String getRingtoneName(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(ringtoneUri));

        // Falls back to "N/A" when RingtoneManager finds no ringtone for the stored URI.
        return ringtone != null ? ringtone.getTitle(context) : "N/A";
    }

    public void setRepeat(int day, boolean repeat) {
        this.repeatedDays[day] = repeat;
    }

    public String getRepeatDays() {
        String days = "";

        // Only Sunday has no leading space, so Mon and Wed alone give " Mon Wed", while all seven
        // give the exact string that is replaced by "Everyday".
        for (int i = 0; i < this.repeatedDays.length; i++) {
            switch (i) {
                case SUNDAY:
                    if (this.repeatedDays[i]) {
                        days += "Sun";
                    }
                    break;
                case MONDAY:
                    if (this.repeatedDays[i]) {
                        days += " Mon";
                    }
                    break;
                case TUESDAY:
                    if (this.repeatedDays[i]) {
                        days += " Tue";
                    }
                    break;
                case WEDNESDAY:
                    if (this.repeatedDays[i]) {
                        days += " Wed";
                    }
                    break;
                case THURSDAY:
                    if (this.repeatedDays[i]) {
                        days += " Thu";
                    }
                    break;
                case FRIDAY:
                    if (this.repeatedDays[i]) {
                        days += " Fri";
                    }
                    break;
                case SATURDAY:
                    if (this.repeatedDays[i]) {
                        days += " Sat";
                    }
                    break;
            }
        }

        if (days.equalsIgnoreCase("Sun Mon Tue Wed Thu Fri Sat")) {
            days = "Everyday";
        }

        return days;
    }

    public boolean isRepeated(int day) {
        return this.repeatedDays[day];
    }

    public boolean isRepeated() {
        for (int i = 0; i < this.repeatedDays.length; i++) {
            if (this.repeatedDays[i]) {
                return true;
            }
        }
        return false;
    }

    public void addOffMethod(OffMethod offMethod) {
        // Expects offMethods to be non-null already, as after getExistedOffMethods or
        // setOffMethods.
        offMethods.add(offMethod);
    }

    public void removeOffMethod(OffMethod offMethod) {
        if (offMethods != null) {
            offMethods.remove(offMethod);
        }
    }

    public void setOffMethods(List<OffMethod> offMethods) {
        this.offMethods = offMethods;
    }

    public OffMethod getOffMethod(int position) {
        return offMethods.get(position);
    }

    public int getOffMethodCount() {
        return offMethods == null ? 0 : offMethods.size();
    }

    public void clearOffMethods() {
        if (offMethods != null) {
            offMethods.clear();
        }
    }

    @Override
    public String toString() {
        // Pads single-digit minutes, so hour 7, minute 5 and am false give " 7:05 PM", with a
        // leading space.
        String minutes = minute > 9 ? minute + "" : "0" + minute;
        return String.format(Locale.ENGLISH, " %d:%s %s", hour, minutes, am ? "AM" : "PM");
    }

    // Minutes from now until the alarm next goes off.
    public int getRemainingTime() {
        int currentDay = AlarmManager.getIntCurrentDay();
        int currentHour24 = AlarmManager.getCurrentHour24();
        int currentMinute = AlarmManager.getCurrentMin();

        int alarmHour24 = this.hour;
        // Converts to a 24-hour clock: 12 AM becomes 0, 12 PM stays 12, and any other PM hour
        // gains 12, so 3 PM becomes 15.
        if (isAm() && this.hour == 12) {
            alarmHour24 = 0;
        } else if (!isAm() && this.hour == 12) {
            alarmHour24 = 12;
        } else if (isAm()) {
            alarmHour24 = this.hour;
        } else {
            alarmHour24 = this.hour + 12;
        }

        int remainingTotalMin = 0;
        int futureDay = -1;

        // Today counts only if the alarm time is still strictly ahead; otherwise the first later
        // repeat day this week gives the day offset.
        for (int i = currentDay; i <= SATURDAY; i++) {
            if (isRepeated(i) && (i == currentDay &&
                    (currentHour24 < alarmHour24 || (currentHour24 == alarmHour24 && currentMinute < minute)))) {
                futureDay = 0;
                break;
            } else if (isRepeated(i) && i != currentDay) {
                futureDay = i - currentDay;
                break;
            }
        }

        if (futureDay == -1) {
            // Wraps to next week. For example, with today FRIDAY (5) and only index 1 set, the
            // offset is 1 + 7 - 5 = 3 days.
            for (int i = 0; i <= currentDay; i++) {
                if (isRepeated(i)) {
                    futureDay = i + 7 - currentDay;
                    break;
                }
            }
        }

        if (isRepeated()) {
            // The minute difference may be negative and is offset by whole days. Example: today
            // Wednesday (3) at 10:00 and an alarm at 9:00 AM repeating only Wednesday give 540 -
            // 600 + 7 * 1440 = 10020.
            remainingTotalMin = (alarmHour24 * 60 + minute - currentHour24 * 60 - currentMinute) +
                    (futureDay * 24 * 60);
        } else {
            // A one-off alarm at or before the current minute moves to tomorrow: with the time now
            // 22:30 and an alarm at 6:15 AM, 375 - 1350 + 1440 = 465.
            if ((alarmHour24 < currentHour24) || (alarmHour24 == currentHour24 && minute <= currentMinute)) {
                remainingTotalMin = (alarmHour24 * 60 + minute - currentHour24 * 60 - currentMinute) + (24 * 60);
            } else if ((alarmHour24 > currentHour24) || (alarmHour24 == currentHour24 && minute >= currentMinute)) {
                remainingTotalMin = (alarmHour24 * 60 + minute - currentHour24 * 60 - currentMinute);
            } else if (alarmHour24 == currentHour24 && minute == currentMinute) {
                remainingTotalMin = 24 * 60;
            }
        }
        return remainingTotalMin;
    }

    public long setUpCalendar() {
        Calendar calendar = Calendar.getInstance();

        // Integer division already truncates to whole epoch minutes, so the seconds of the current
        // minute are dropped.
        long currentTotalMin = (long) Math.floor(calendar.getTimeInMillis() / 60000);
        long totalMin = currentTotalMin + getRemainingTime();

        // Gives the epoch milliseconds at the start of the target minute, for example 465 minutes
        // after the current minute began.
        return totalMin * 60 * 1000;
    }
}
