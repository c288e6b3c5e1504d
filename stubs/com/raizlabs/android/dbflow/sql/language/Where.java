// Stand-in for DBFlow 4's Where: runs the statement with its conditions as bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;
    private final List<String> args = new ArrayList<>();

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    private String getQuery() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        StringBuilder query = new StringBuilder(from.action).append(" FROM ").append(adapter.getTableName());
        args.clear();
        for (int i = 0; i < conditions.length; i++) {
            // Each condition's value goes in as a bound '?' argument here, where DBFlow 4 writes
            // the values into the SQL text itself.
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private String[] getArgs() {
        return args.toArray(new String[0]);
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        Cursor cursor = FlowManager.getWritableDatabaseForTable(from.table).rawQuery(getQuery(), getArgs());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public T querySingle() {
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public void query() {
        FlowManager.getWritableDatabaseForTable(from.table).execSQL(getQuery(), getArgs());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        String query = getQuery();
        String count = "SELECT COUNT(*)" + query.substring(query.indexOf(" FROM "));
        Cursor cursor = wrapper.rawQuery(count, getArgs());
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
