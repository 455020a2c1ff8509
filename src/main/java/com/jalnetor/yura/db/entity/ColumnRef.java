/*
 * Mutable pair of a table name and a column name; toString gives, for table "t" and column "id",
 * "Table: t. Column: id".
 */
package com.jalnetor.yura.db.entity;

public class ColumnRef {
    public String table;
    public String column;

    public ColumnRef(String table_, String column_) {
        table = table_;
        column = column_;
    }

    @Override
    public String toString() {
        return String.format("Table: %s. Column: %s", table, column);
    }
}
