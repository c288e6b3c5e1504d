package com.lanvetra.allarm.datas;

/**
 * The app's database: the generated LocalDBXtreme_Alarm_Database holds its tables and names this
 * class as its own.
 */
public class LocalDB {
}
