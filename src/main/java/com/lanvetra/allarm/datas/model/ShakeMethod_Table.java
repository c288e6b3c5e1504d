/*
 * Maps ShakeMethod objects to the `ShakeMethod` table. Its mAlarmId column holds the field
 * ShakeMethod inherits from OffMethod, and its mShakeTimes column holds the subclass's own field.
 * The table has no reference to the `OffMethod` table, so a shake setting is a self-contained row
 * keyed by mAlarmId. The bind methods and loadFromCursor use the same two-column order as the
 * INSERT strings, and exists uses the mAlarmId-only primary clause.
 */
package com.lanvetra.allarm.datas.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ShakeMethod_Table extends ModelAdapter<ShakeMethod> {
  /**
   * The inherited mAlarmId becomes this table's primary key column.
   */
  public static final IntProperty mAlarmId = new IntProperty(ShakeMethod.class, "mAlarmId");

  public static final IntProperty mShakeTimes = new IntProperty(ShakeMethod.class, "mShakeTimes");

  /**
   * The order must match the bind indexes and the INSERT column lists: mAlarmId first, then
   * mShakeTimes.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mAlarmId,mShakeTimes};

  /**
   * The holder parameter is not used.
   */
  public ShakeMethod_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShakeMethod> getModelClass() {
    return ShakeMethod.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting lets mShakeTimes and `mShakeTimes` resolve to the same property. Unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mAlarmId`": {
        return mAlarmId;
      }
      case "`mShakeTimes`": {
        return mShakeTimes;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ShakeMethod model) {
    contentValues.put("`mAlarmId`", model.mAlarmId);
    contentValues.put("`mShakeTimes`", model.mShakeTimes);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShakeMethod model,
      int start) {
    // With start 0 the values fill placeholders 1 and 2. With start 3 they fill 4 and 5.
    statement.bindLong(1 + start, model.mAlarmId);
    statement.bindLong(2 + start, model.mShakeTimes);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShakeMethod model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ShakeMethod model) {
    // A missing or NULL column sets the field to 0 instead of leaving the earlier value.
    int index_mAlarmId = cursor.getColumnIndex("mAlarmId");
    if(index_mAlarmId != -1 && !cursor.isNull(index_mAlarmId)) {
      model.mAlarmId = cursor.getInt(index_mAlarmId);
    } else {
      model.mAlarmId = 0;
    }
    // The same rule applies here, so a stored NULL shake count reads back as 0.
    int index_mShakeTimes = cursor.getColumnIndex("mShakeTimes");
    if(index_mShakeTimes != -1 && !cursor.isNull(index_mShakeTimes)) {
      model.mShakeTimes = cursor.getInt(index_mShakeTimes);
    } else {
      model.mShakeTimes = 0;
    }
  }

  @Override
  public final boolean exists(ShakeMethod model, DatabaseWrapper wrapper) {
    // The count query is filtered only by mAlarmId, so two models with the same alarm id but
    // different shake counts both count as existing.
    return SQLite.selectCountOf().from(ShakeMethod.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ShakeMethod model) {
    ConditionGroup clause = ConditionGroup.clause();
    // For example, mAlarmId 7 produces `mAlarmId` = 7, and mShakeTimes plays no part.
    clause.and(mAlarmId.eq(model.mAlarmId));
    return clause;
  }

  @Override
  public final ShakeMethod newInstance() {
    // This returns an object with mShakeTimes and mAlarmId both at 0 for loadFromCursor to fill.
    return new ShakeMethod();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There is no conflict clause, so inserting an mAlarmId that is already stored fails on the
    // primary key.
    return "INSERT INTO `ShakeMethod`(`mAlarmId`,`mShakeTimes`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // This runs harmlessly over an existing table because of IF NOT EXISTS.
    return "CREATE TABLE IF NOT EXISTS `ShakeMethod`(`mAlarmId` INTEGER,`mShakeTimes` INTEGER, PRIMARY KEY(`mAlarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ShakeMethod`(`mAlarmId`,`mShakeTimes`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ShakeMethod`";
  }
}
