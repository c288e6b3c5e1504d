package com.raizlabs.android.dbflow.config;

/**
 * Registers the app's one database; FlowManager.init loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new LocalDBXtreme_Alarm_Database(this);
  }
}
