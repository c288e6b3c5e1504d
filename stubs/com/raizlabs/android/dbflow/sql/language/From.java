// Stand-in for DBFlow 4's From: the statement's table, before its WHERE.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    final String action;
    final Class<T> table;

    From(String action, Class<T> table) {
        this.action = action;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
