package com.lanvetra.allarm.datas.model;

import java.util.Locale;

// Inheriting class from OffMethod for using the shake feature to
// turn off the alarm.
public class ShakeMethod extends OffMethod
{
    /**
     * This value is stored in its own column of the `ShakeMethod` table, and a missing or NULL
     * value loads as 0.
     */
    protected int mShakeTimes;

    public ShakeMethod() {}

    /**
     * This constructor leaves mAlarmId at 0, and the alarm id is this table's primary key.
     */
    public ShakeMethod(int mShakeTimes)
    {
        this.mShakeTimes = mShakeTimes;
    }

    public void setMShakeTimes(int mShakeTimes)
    {
        this.mShakeTimes = mShakeTimes;
    }

    public int getMShakeTimes()
    {
        return mShakeTimes;
    }

    @Override
    public String toString()
    {
        return String.format(Locale.ENGLISH," Shake ");
    }

    @Override
    public int toInt()
    {
        return OFF_METHOD_SHAKE;
    }
}
