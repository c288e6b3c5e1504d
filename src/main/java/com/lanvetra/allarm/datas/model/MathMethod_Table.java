/*
 * Stores MathMethod objects in the `MathMethod` SQLite table through DBFlow's ModelAdapter
 * contract. The static IntProperty fields name the three integer columns. The bind methods copy
 * model fields into ContentValues or into statement placeholders, using the same column order as
 * the INSERT strings, and loadFromCursor copies them back. Each row is identified by mAlarmId
 * alone, which both getPrimaryConditionClause and exists rely on.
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

public final class MathMethod_Table extends ModelAdapter<MathMethod> {
  public static final IntProperty mAlarmId = new IntProperty(MathMethod.class, "mAlarmId");

  public static final IntProperty mDifficulty = new IntProperty(MathMethod.class, "mDifficulty");

  public static final IntProperty mNumberProblems = new IntProperty(MathMethod.class, "mNumberProblems");

  /**
   * The order here matches the INSERT column lists and the bind indexes, so reordering one means
   * reordering all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mAlarmId,mDifficulty,mNumberProblems};

  /**
   * The holder argument is ignored; only the database definition is passed to the base adapter.
   */
  public MathMethod_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MathMethod> getModelClass() {
    return MathMethod.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets callers pass either mAlarmId or `mAlarmId`, since both become the
    // backticked form the cases compare against. Any other name, including a column from another
    // table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mAlarmId`": {
        return mAlarmId;
      }
      case "`mDifficulty`": {
        return mDifficulty;
      }
      case "`mNumberProblems`": {
        return mNumberProblems;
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
  public final void bindToInsertValues(ContentValues contentValues, MathMethod model) {
    contentValues.put("`mAlarmId`", model.mAlarmId);
    contentValues.put("`mDifficulty`", model.mDifficulty);
    contentValues.put("`mNumberProblems`", model.mNumberProblems);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MathMethod model,
      int start) {
    // Positions are 1-based and shifted by start. With start 0 the values fill placeholders 1 to
    // 3; with start 2 they fill 3 to 5, after two earlier parameters.
    statement.bindLong(1 + start, model.mAlarmId);
    statement.bindLong(2 + start, model.mDifficulty);
    statement.bindLong(3 + start, model.mNumberProblems);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MathMethod model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MathMethod model) {
    // getColumnIndex gives -1 when the cursor lacks the column. Both that case and a NULL value
    // set the field to 0, so a missing value reads back the same as a stored 0.
    int index_mAlarmId = cursor.getColumnIndex("mAlarmId");
    if(index_mAlarmId != -1 && !cursor.isNull(index_mAlarmId)) {
      model.mAlarmId = cursor.getInt(index_mAlarmId);
    } else {
      model.mAlarmId = 0;
    }
    int index_mDifficulty = cursor.getColumnIndex("mDifficulty");
    if(index_mDifficulty != -1 && !cursor.isNull(index_mDifficulty)) {
      model.mDifficulty = cursor.getInt(index_mDifficulty);
    } else {
      model.mDifficulty = 0;
    }
    int index_mNumberProblems = cursor.getColumnIndex("mNumberProblems");
    if(index_mNumberProblems != -1 && !cursor.isNull(index_mNumberProblems)) {
      model.mNumberProblems = cursor.getInt(index_mNumberProblems);
    } else {
      model.mNumberProblems = 0;
    }
  }

  @Override
  public final boolean exists(MathMethod model, DatabaseWrapper wrapper) {
    // This is a count query filtered by the primary key clause, so only mAlarmId decides whether
    // the model counts as already stored.
    return SQLite.selectCountOf().from(MathMethod.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MathMethod model) {
    ConditionGroup clause = ConditionGroup.clause();
    // For example, a model with mAlarmId 5 yields the condition `mAlarmId` = 5, whatever its
    // difficulty or problem count.
    clause.and(mAlarmId.eq(model.mAlarmId));
    return clause;
  }

  @Override
  public final MathMethod newInstance() {
    return new MathMethod();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is identical to getInsertStatementQuery. It has no conflict clause, so inserting an
    // mAlarmId that already exists fails on the primary key.
    return "INSERT INTO `MathMethod`(`mAlarmId`,`mDifficulty`,`mNumberProblems`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, running this again leaves an existing table and its rows as they
    // are.
    return "CREATE TABLE IF NOT EXISTS `MathMethod`(`mAlarmId` INTEGER,`mDifficulty` INTEGER,`mNumberProblems` INTEGER, PRIMARY KEY(`mAlarmId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MathMethod`(`mAlarmId`,`mDifficulty`,`mNumberProblems`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`MathMethod`";
  }
}
