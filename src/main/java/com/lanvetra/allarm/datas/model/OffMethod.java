package com.lanvetra.allarm.datas.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

// The class for setting different ways to turn off the alarm.
// Different off-methods are implemented in different child classes.
public class OffMethod extends BaseModel implements Serializable
{
    /**
     * This is package-private so the table adapters in this package can read and write it
     * directly.
     */
    int mAlarmId;

    // Default constructor is used by DBFlow to create instances
    public OffMethod() {}

    public OffMethod(int alarmId)
    {
        this.mAlarmId = alarmId;
    }

    public void setMAlarmId(int alarmId)
    {
        mAlarmId = alarmId;
    }

    public int getMAlarmId()
    {
        return mAlarmId;
    }

    @Override
    public String toString()
    {
        return " Default ";
    }

    /**
     * Subclasses override this to return their own OFF_METHOD_ code; the base class returns
     * OFF_METHOD_DEFAULT.
     */
    public int toInt()
    {
        return OFF_METHOD_DEFAULT;
    }

    /**
     * These codes are what toInt returns, one per subclass.
     */
    public final static int OFF_METHOD_DEFAULT = 0;
    public final static int OFF_METHOD_SHAKE = 1;
    public final static int OFF_METHOD_MATH = 2;
    public final static int OFF_METHOD_BARCODE = 3;
}
