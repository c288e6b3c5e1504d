// Stand-in for DBFlow 4's ModelAdapter: the SQL for saving, inserting, updating and deleting one
// model, written from the generated adapter's queries and bind methods.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract BaseProperty getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getTableName();

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-incrementing column");
    }

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(T model) {
        return saveModel(model, getWritableDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return saveModel(model, wrapper);
    }

    public long insert(T model) {
        return insertModel(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return insertModel(model, wrapper);
    }

    public boolean update(T model) {
        return updateModel(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return updateModel(model, wrapper);
    }

    public boolean delete(T model) {
        return deleteModel(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return deleteModel(model, wrapper);
    }

    // Runs its own statements: the model's save() may be overridden to call back into this adapter.
    private boolean saveModel(T model, DatabaseWrapper wrapper) {
        // When the row exists, the update's result is returned as it is, so an update that changes
        // no row gives false; DBFlow's saver then tries an insert instead.
        if (exists(model, wrapper)) {
            return updateModel(model, wrapper);
        }
        return insertModel(model, wrapper) > -1;
    }

    // The insert query leaves out an auto-incrementing id, and the new row id is handed back.
    private long insertModel(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                // No change notification follows any write here, unlike DBFlow, which notifies
                // listeners of each successful save, insert, update and delete.
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    private boolean updateModel(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = getPrimaryCondition(model, args);
        return wrapper.update(getTableName(), values, where, args.toArray(new String[0])) > 0;
    }

    private boolean deleteModel(T model, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String where = getPrimaryCondition(model, args);
        // The model's auto-incrementing id is left as it is after a delete here, where DBFlow's
        // saver sets it back to 0.
        return wrapper.delete(getTableName(), where, args.toArray(new String[0])) > 0;
    }

    private String getPrimaryCondition(T model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }
}
