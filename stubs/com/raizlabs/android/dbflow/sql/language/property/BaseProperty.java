// Stand-in for DBFlow 4's BaseProperty: a named column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class BaseProperty implements IProperty {
    private final String columnName;

    public BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public String getName() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }
}
