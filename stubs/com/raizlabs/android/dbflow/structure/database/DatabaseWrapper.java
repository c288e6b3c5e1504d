// Stand-in for DBFlow 4's DatabaseWrapper: the open SQLiteDatabase behind every statement.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Unlike DBFlow, where DatabaseWrapper is an interface, this stub is a class over one
 * SQLiteDatabase.
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String query, String[] args) {
        return database.rawQuery(query, args);
    }

    public void execSQL(String query, Object[] args) {
        database.execSQL(query, args);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    public int update(String table, ContentValues values, String whereClause, String[] args) {
        return database.update(table, values, whereClause, args);
    }

    public int delete(String table, String whereClause, String[] args) {
        return database.delete(table, whereClause, args);
    }
}
