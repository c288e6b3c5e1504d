/*
 * Maps Alarm objects onto the SQLite table `Alarm` for DBFlow. Static column properties serve
 * query building. The bind methods write fields in a fixed column order to ContentValues or
 * prepared statements, and loadFromCursor reads a row back, with defaults for missing or NULL
 * columns. The repeatedDays boolean array travels as TEXT through one RepeatedDayConverter
 * instance in both directions. Each save, insert, update and delete first runs on the alarm row,
 * then repeats the same operation on each model that getExistedOffMethods returns.
 */
package com.lanvetra.allarm.datas.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.lanvetra.allarm.datas.RepeatedDayConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Alarm_Table extends ModelAdapter<Alarm> {

  /**
   * Primary Key
   */
  public static final IntProperty id = new IntProperty(Alarm.class, "id");

  public static final IntProperty hour = new IntProperty(Alarm.class, "hour");

  public static final IntProperty minute = new IntProperty(Alarm.class, "minute");

  /**
   * Stored as INTEGER 1 or 0; loadFromCursor turns it back into true only when the stored value is
   * exactly 1.
   */
  public static final Property<Boolean> isAm = new Property<Boolean>(Alarm.class, "isAm");

  /**
   * The converter is taken from this adapter's own instance.
   */
  public static final TypeConvertedProperty<String, boolean[]> repeatedDays = new TypeConvertedProperty<>(Alarm.class, "repeatedDays", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          // The converter is resolved at call time rather than at class load, which lets this
          // static property reach a converter held in an instance field. The cast requires the
          // adapter registered with FlowManager for modelClass to be an Alarm_Table.
          Alarm_Table adapter = (Alarm_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.repeatedDayConverter;
        }
      });

  public static final Property<Boolean> isVibrate = new Property<Boolean>(Alarm.class, "isVibrate");

  public static final Property<String> label = new Property<String>(Alarm.class, "label");

  public static final Property<Boolean> isSkipped = new Property<Boolean>(Alarm.class, "isSkipped");

  public static final Property<String> ringtoneUri = new Property<String>(Alarm.class, "ringtoneUri");

  public static final Property<Boolean> isActive = new Property<Boolean>(Alarm.class, "isActive");

  /**
   * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,hour,minute,isAm,repeatedDays,isVibrate,label,isSkipped,ringtoneUri,isActive};

  /**
   * Shared by both insert binders, loadFromCursor and the repeatedDays property getter, so every
   * conversion in this adapter goes through this one instance.
   */
  private final RepeatedDayConverter repeatedDayConverter = new RepeatedDayConverter();

  /**
   * Only the database definition is passed to the superclass.
   */
  public Alarm_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Alarm> getModelClass() {
    return Alarm.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first means both hour and `hour` reach the same case; any name other than these ten
    // columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`hour`": {
        return hour;
      }
      case "`minute`": {
        return minute;
      }
      case "`isAm`": {
        return isAm;
      }
      case "`repeatedDays`": {
        return repeatedDays;
      }
      case "`isVibrate`": {
        return isVibrate;
      }
      case "`label`": {
        return label;
      }
      case "`isSkipped`": {
        return isSkipped;
      }
      case "`ringtoneUri`": {
        return ringtoneUri;
      }
      case "`isActive`": {
        return isActive;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Alarm model, Number id) {
    // Receives the row id that the database assigned on insert; intValue narrows the Number to the
    // model's int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Alarm model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves id out so that the table's AUTOINCREMENT picks it. Booleans become 1 or 0, and a null
   * repeatedDays stays null instead of being handed to the converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Alarm model) {
    values.put("`hour`", model.hour);
    values.put("`minute`", model.minute);
    values.put("`isAm`", model.am ? 1 : 0);
    values.put("`repeatedDays`", model.repeatedDays != null ? repeatedDayConverter.getDBValue(model.repeatedDays) : null);
    values.put("`isVibrate`", model.vibrate ? 1 : 0);
    values.put("`label`", model.label != null ? model.label : null);
    values.put("`isSkipped`", model.skipped ? 1 : 0);
    values.put("`ringtoneUri`", model.ringtoneUri != null ? model.ringtoneUri : null);
    values.put("`isActive`", model.active ? 1 : 0);
  }

  /**
   * Puts the model's current id in front of the shared insert values, for writes that must keep
   * the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Alarm model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Positions 1 to 9 follow the column order of getInsertStatementQuery, shifted by start. With
   * start 0, hour lands on placeholder 1; bindToStatement passes 1, so hour lands on 2 after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Alarm model, int start) {
    statement.bindLong(1 + start, model.hour);
    statement.bindLong(2 + start, model.minute);
    statement.bindLong(3 + start, model.am ? 1L : 0L);
    // The converter runs only for a non-null array, and a null result from it is also bound as SQL
    // NULL.
    String refrepeatedDays = model.repeatedDays != null ? repeatedDayConverter.getDBValue(model.repeatedDays) : null;
    if (refrepeatedDays != null) {
      statement.bindString(4 + start, refrepeatedDays);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.vibrate ? 1L : 0L);
    if (model.label != null) {
      statement.bindString(6 + start, model.label);
    } else {
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.skipped ? 1L : 0L);
    if (model.ringtoneUri != null) {
      statement.bindString(8 + start, model.ringtoneUri);
    } else {
      statement.bindNull(8 + start);
    }
    statement.bindLong(9 + start, model.active ? 1L : 0L);
  }

  /**
   * Fills placeholder 1 of getCompiledStatementQuery with id; the other nine follow through
   * bindToInsertStatement with offset 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Alarm model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Columns are looked up by unquoted name. A column absent from the cursor (index -1) or holding
   * NULL sets the field to 0, false or null, so a partial projection leaves those fields at their
   * defaults.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Alarm model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_hour = cursor.getColumnIndex("hour");
    if (index_hour != -1 && !cursor.isNull(index_hour)) {
      model.hour = cursor.getInt(index_hour);
    } else {
      model.hour = 0;
    }
    int index_minute = cursor.getColumnIndex("minute");
    if (index_minute != -1 && !cursor.isNull(index_minute)) {
      model.minute = cursor.getInt(index_minute);
    } else {
      model.minute = 0;
    }
    int index_am = cursor.getColumnIndex("isAm");
    if (index_am != -1 && !cursor.isNull(index_am)) {
      // Only a stored 1 reads as true; a stored 2, for example, reads as false.
      model.am = cursor.getInt(index_am) == 1;
    } else {
      model.am = false;
    }
    int index_repeatedDays = cursor.getColumnIndex("repeatedDays");
    if (index_repeatedDays != -1 && !cursor.isNull(index_repeatedDays)) {
      model.repeatedDays = repeatedDayConverter.getModelValue(cursor.getString(index_repeatedDays));
    } else {
      // Unlike the other fields, a missing or NULL repeatedDays is still passed to the converter,
      // so the field gets whatever getModelValue(null) returns.
      model.repeatedDays = repeatedDayConverter.getModelValue(null);
    }
    int index_vibrate = cursor.getColumnIndex("isVibrate");
    if (index_vibrate != -1 && !cursor.isNull(index_vibrate)) {
      model.vibrate = cursor.getInt(index_vibrate) == 1;
    } else {
      model.vibrate = false;
    }
    int index_label = cursor.getColumnIndex("label");
    if (index_label != -1 && !cursor.isNull(index_label)) {
      model.label = cursor.getString(index_label);
    } else {
      model.label = null;
    }
    int index_skipped = cursor.getColumnIndex("isSkipped");
    if (index_skipped != -1 && !cursor.isNull(index_skipped)) {
      model.skipped = cursor.getInt(index_skipped) == 1;
    } else {
      model.skipped = false;
    }
    int index_ringtoneUri = cursor.getColumnIndex("ringtoneUri");
    if (index_ringtoneUri != -1 && !cursor.isNull(index_ringtoneUri)) {
      model.ringtoneUri = cursor.getString(index_ringtoneUri);
    } else {
      model.ringtoneUri = null;
    }
    int index_active = cursor.getColumnIndex("isActive");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      model.active = cursor.getInt(index_active) == 1;
    } else {
      model.active = false;
    }
  }

  @Override
  public final boolean exists(Alarm model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without a query, which covers an alarm whose id was never
    // assigned. Otherwise a count query on the id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Alarm.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Alarm model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * The alarm row is deleted first and its related models after it. Their results are ignored, so
   * the returned flag reflects only the alarm's own delete. offMethods is cleared afterwards even
   * when the delete failed.
   */
  @Override
  public final boolean delete(Alarm model) {
    boolean success = super.delete(model);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.delete();
      }
    }
    model.offMethods = null;
    return success;
  }

  /**
   * Same cascade as delete(Alarm), but each related model is deleted through the wrapper the alarm
   * used.
   */
  @Override
  public final boolean delete(Alarm model, DatabaseWrapper wrapper) {
    boolean success = super.delete(model, wrapper);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.delete(wrapper);
      }
    }
    model.offMethods = null;
    return success;
  }

  /**
   * Related models are saved after the alarm whether or not its save succeeded; the returned value
   * is the alarm's own.
   */
  @Override
  public final boolean save(Alarm model) {
    boolean success = super.save(model);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.save();
      }
    }
    return success;
  }

  /**
   * Returns the row id from the alarm's insert; related models are inserted afterwards and their
   * ids are discarded.
   */
  @Override
  public final long insert(Alarm model) {
    long id = super.insert(model);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.insert();
      }
    }
    return id;
  }

  /**
   * As with save, related models are updated after the alarm, and their outcomes do not affect the
   * result.
   */
  @Override
  public final boolean update(Alarm model) {
    boolean success = super.update(model);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.update();
      }
    }
    return success;
  }

  /**
   * This and the two wrapper-based methods below mirror save, insert and update above, passing the
   * same wrapper on to each related model.
   */
  @Override
  public final boolean save(Alarm model, DatabaseWrapper wrapper) {
    boolean success = super.save(model, wrapper);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.save(wrapper);
      }
    }
    return success;
  }

  @Override
  public final long insert(Alarm model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.insert(wrapper);
      }
    }
    return id;
  }

  @Override
  public final boolean update(Alarm model, DatabaseWrapper wrapper) {
    boolean success = super.update(model, wrapper);
    if (model.getExistedOffMethods() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel existingModel1 : model.getExistedOffMethods()) {
        existingModel1.update(wrapper);
      }
    }
    return success;
  }

  @Override
  public final String getCreationQuery() {
    // Booleans are stored as INTEGER, and repeatedDays is TEXT holding the converter's string. IF
    // NOT EXISTS lets this run against an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `Alarm`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`hour` INTEGER,`minute` INTEGER,`isAm` INTEGER,`repeatedDays` TEXT,`isVibrate` INTEGER,`label` TEXT,`isSkipped` INTEGER,`ringtoneUri` TEXT,`isActive` INTEGER);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Nine placeholders without id, matching bindToInsertStatement with start 0.
    return "INSERT INTO `Alarm`(`hour`,`minute`,`isAm`,`repeatedDays`,`isVibrate`,`label`,`isSkipped`,`ringtoneUri`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders with id first, matching bindToStatement.
    return "INSERT INTO `Alarm`(`id`,`hour`,`minute`,`isAm`,`repeatedDays`,`isVibrate`,`label`,`isSkipped`,`ringtoneUri`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Alarm`";
  }

  @Override
  public final Alarm newInstance() {
    return new Alarm();
  }
}
