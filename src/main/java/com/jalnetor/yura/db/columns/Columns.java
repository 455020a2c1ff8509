/*
 * Shared column-name constant; interface fields are implicitly public static final.
 */
package com.jalnetor.yura.db.columns;

public interface Columns {
    public String idColumn = "id";
}
