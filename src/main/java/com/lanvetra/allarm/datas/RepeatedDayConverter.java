/*
 * Converts the repeat-day array to and from a DBFlow text column, one character per entry; null
 * passes through unchanged both ways.
 */
package com.lanvetra.allarm.datas;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stores the seven repeat flags (index 0 Sunday) as text, one '1' or '0' per day.
 */
public class RepeatedDayConverter extends TypeConverter<String, boolean[]> {
    @Override
    public String getDBValue(boolean[] days) {
        if (days == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (boolean day : days) {
            text.append(day ? '1' : '0');
        }
        return text.toString();
    }

    @Override
    public boolean[] getModelValue(String text) {
        if (text == null) {
            return null;
        }
        // The array length follows the stored text, and any character other than '1' reads as
        // false, so "1000001" gives Sunday and Saturday only.
        boolean[] days = new boolean[text.length()];
        for (int i = 0; i < days.length; i++) {
            days[i] = text.charAt(i) == '1';
        }
        return days;
    }
}
