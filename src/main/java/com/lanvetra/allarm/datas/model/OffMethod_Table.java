/*
 * Maps OffMethod objects to the single-column `OffMethod` table, where mAlarmId is both the only
 * data and the primary key. The bind methods write that one field into ContentValues or into
 * placeholder 1 + start. loadFromCursor reads it back, and exists and getPrimaryConditionClause
 * use it to find the row. newInstance supplies the empty object that loadFromCursor fills.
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

public final class OffMethod_Table extends ModelAdapter<OffMethod> {
  public static final IntProperty mAlarmId = new IntProperty(OffMethod.class, "mAlarmId");

  /**
   * The array holds one property, so it lists every column of this table.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mAlarmId};

  /**
   * The holder parameter goes unused.
   */
  public OffMethod_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OffMethod> getModelClass() {
    return OffMethod.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Either mAlarmId or `mAlarmId` matches after quoting. Column names from subclass tables, such
    // as mShakeTimes, throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mAlarmId`": {
        return mAlarmId;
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
  public final void bindToInsertValues(ContentValues contentValues, OffMethod model) {
    contentValues.put("`mAlarmId`", model.mAlarmId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OffMethod model,
      int start) {
    // With start 0 this binds the only placeholder in the INSERT strings.
    statement.bindLong(1 + start, model.mAlarmId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OffMethod model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OffMethod model) {
    // A missing column or a NULL value gives mAlarmId 0, the same value the no-argument
    // constructor leaves.
    int index_mAlarmId = cursor.getColumnIndex("mAlarmId");
    if(index_mAlarmId != -1 && !cursor.isNull(index_mAlarmId)) {
      model.mAlarmId = cursor.getInt(index_mAlarmId);
    } else {
      model.mAlarmId = 0;
    }
  }

  @Override
  public final boolean exists(OffMethod model, DatabaseWrapper wrapper) {
    // Existence depends only on whether a row with this mAlarmId exists.
    return SQLite.selectCountOf().from(OffMethod.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OffMethod model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(mAlarmId.eq(model.mAlarmId));
    return clause;
  }

  @Override
  public final OffMethod newInstance() {
    // This uses the no-argument constructor, so mAlarmId stays 0 until loadFromCursor sets it.
    return new OffMethod();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The insert has no conflict clause, so a repeated mAlarmId is rejected by the primary key.
    return "INSERT INTO `OffMethod`(`mAlarmId`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table and its rows when this runs again.
    return "CREATE TABLE IF NOT EXISTS `OffMethod`(`mAlarmId` INTEGER, PRIMARY KEY(`mAlarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OffMethod`(`mAlarmId`) VALUES (?)";
  }

  @Override
  public final String getTableName() {
    return "`OffMethod`";
  }
}
