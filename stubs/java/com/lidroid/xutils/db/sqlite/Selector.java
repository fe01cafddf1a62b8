// Stand-in for xUtils 2 com.lidroid.xutils.db.sqlite.Selector: a query on an entity's table, one where
// condition and one order. The value goes as a parameter.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String where = "";
    private String orderBy = "";
    private String[] args;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = " WHERE " + columnName + " " + op + " ?";
        args = new String[]{String.valueOf(value)};
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = " ORDER BY " + columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return "SELECT * FROM " + entityType.getName().replace('.', '_') + where + orderBy;
    }
}
