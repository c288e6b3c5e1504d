/*
 * Maps BarcodeMethod objects onto the `BarcodeMethod` table, whose primary key is the model's
 * mAlarmId rather than a generated id, so each key value holds at most one row. All three columns,
 * key included, are bound on every write. That is why the insert and compiled queries are
 * identical and bindToStatement uses offset 0. Rows are read back with defaults for missing or
 * NULL columns, and existence is decided by counting rows with the model's mAlarmId.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class BarcodeMethod_Table extends ModelAdapter<BarcodeMethod> {

  /**
   * Primary key column; inserting a second row with the same value violates the table's PRIMARY
   * KEY constraint.
   */
  public static final IntProperty mAlarmId = new IntProperty(BarcodeMethod.class, "mAlarmId");

  public static final Property<Boolean> mBarcode = new Property<Boolean>(BarcodeMethod.class, "mBarcode");

  public static final Property<String> mData = new Property<String>(BarcodeMethod.class, "mData");

  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mAlarmId,mBarcode,mData};

  public BarcodeMethod_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BarcodeMethod> getModelClass() {
    return BarcodeMethod.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting lets both mData and `mData` match; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mAlarmId`": {
        return mAlarmId;
      }
      case "`mBarcode`": {
        return mBarcode;
      }
      case "`mData`": {
        return mData;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds mAlarmId as well, because the model supplies the key instead of the database generating
   * it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, BarcodeMethod model) {
    values.put("`mAlarmId`", model.mAlarmId);
    values.put("`mBarcode`", model.mBarcode ? 1 : 0);
    values.put("`mData`", model.mData != null ? model.mData : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BarcodeMethod model, int start) {
    statement.bindLong(1 + start, model.mAlarmId);
    statement.bindLong(2 + start, model.mBarcode ? 1L : 0L);
    if (model.mData != null) {
      statement.bindString(3 + start, model.mData);
    } else {
      statement.bindNull(3 + start);
    }
  }

  /**
   * Offset 0 works because getCompiledStatementQuery lists the same three columns in the same
   * order as the insert query.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, BarcodeMethod model) {
    bindToInsertStatement(statement, model,0);
  }

  /**
   * A column missing from the cursor, or holding NULL, yields 0, false or null for its field.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BarcodeMethod model) {
    int index_mAlarmId = cursor.getColumnIndex("mAlarmId");
    if (index_mAlarmId != -1 && !cursor.isNull(index_mAlarmId)) {
      model.mAlarmId = cursor.getInt(index_mAlarmId);
    } else {
      model.mAlarmId = 0;
    }
    int index_mBarcode = cursor.getColumnIndex("mBarcode");
    if (index_mBarcode != -1 && !cursor.isNull(index_mBarcode)) {
      // Only a stored 1 reads as true. A missing column gives false, even though a newly
      // constructed BarcodeMethod starts with mBarcode set to true.
      model.mBarcode = cursor.getInt(index_mBarcode) == 1;
    } else {
      model.mBarcode = false;
    }
    int index_mData = cursor.getColumnIndex("mData");
    if (index_mData != -1 && !cursor.isNull(index_mData)) {
      model.mData = cursor.getString(index_mData);
    } else {
      model.mData = null;
    }
  }

  /**
   * Unlike Alarm_Table, this does not check the key value first, so a model with mAlarmId 0 still
   * runs the count query.
   */
  @Override
  public final boolean exists(BarcodeMethod model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(BarcodeMethod.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BarcodeMethod model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(mAlarmId.eq(model.mAlarmId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // mBarcode is stored as INTEGER 1 or 0, and mData as nullable TEXT.
    return "CREATE TABLE IF NOT EXISTS `BarcodeMethod`(`mAlarmId` INTEGER,`mBarcode` INTEGER,`mData` TEXT, PRIMARY KEY(`mAlarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BarcodeMethod`(`mAlarmId`,`mBarcode`,`mData`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BarcodeMethod`(`mAlarmId`,`mBarcode`,`mData`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BarcodeMethod`";
  }

  @Override
  public final BarcodeMethod newInstance() {
    return new BarcodeMethod();
  }
}
