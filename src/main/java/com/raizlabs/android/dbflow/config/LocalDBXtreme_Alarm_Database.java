/*
 * Registers one on-disk alarm database with the DBFlow library. The constructor links five model
 * classes to this definition in the shared holder, then fills the inherited model list, table-name
 * map and adapter map, one model at a time. The overrides below only report fixed settings. The
 * same holder is written to and also handed to each table adapter, so the lookups from model class
 * to database and from table name to class rest on these entries.
 */
package com.raizlabs.android.dbflow.config;

import com.lanvetra.allarm.datas.LocalDB;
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

public final class LocalDBXtreme_Alarm_Database extends DatabaseDefinition {
  public LocalDBXtreme_Alarm_Database(DatabaseHolder holder) {
    super();
    // All five models are mapped to this definition before any adapter is built, because each
    // adapter is given the same holder.
    holder.putDatabaseForTable(Alarm.class, this);
    holder.putDatabaseForTable(OffMethod.class, this);
    holder.putDatabaseForTable(ShakeMethod.class, this);
    holder.putDatabaseForTable(MathMethod.class, this);
    holder.putDatabaseForTable(BarcodeMethod.class, this);
    models.add(Alarm.class);
    // The string key is the table name used for name-to-class lookup, so it must stay in step with
    // the class beside it.
    modelTableNames.put("Alarm", Alarm.class);
    modelAdapters.put(Alarm.class, new Alarm_Table(holder, this));
    models.add(OffMethod.class);
    modelTableNames.put("OffMethod", OffMethod.class);
    modelAdapters.put(OffMethod.class, new OffMethod_Table(holder, this));
    models.add(ShakeMethod.class);
    modelTableNames.put("ShakeMethod", ShakeMethod.class);
    modelAdapters.put(ShakeMethod.class, new ShakeMethod_Table(holder, this));
    models.add(MathMethod.class);
    modelTableNames.put("MathMethod", MathMethod.class);
    modelAdapters.put(MathMethod.class, new MathMethod_Table(holder, this));
    models.add(BarcodeMethod.class);
    modelTableNames.put("BarcodeMethod", BarcodeMethod.class);
    modelAdapters.put(BarcodeMethod.class, new BarcodeMethod_Table(holder, this));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LocalDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Foreign keys, backups and consistency checks are each reported as off for this database.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Together with version 1 and isInMemory returning false, this name identifies a stored
    // database rather than a memory-only one.
    return "Xtreme_Alarm";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
