package com.lanvetra.allarm.datas;

/**
 * The app's database: LocalDBXtreme_Alarm_Database holds its tables under this name and version.
 */
public class LocalDB {
    public static final String NAME = "Xtreme_Alarm";
    public static final int VERSION = 1;
}
