/*
 * Reads the cursor's current row into a String array, one entry per column in column order, and
 * never moves the cursor.
 */
package com.jalnetor.yura.db.readers;

import android.database.Cursor;

import com.elmelia.db.readers.RowReader;

public class StringArrayReader implements RowReader<String[]> {
    @Override
    public String[] readRow(Cursor row) {
        return readValues(row);
    }

    public String[] readValues(Cursor row) {
        // A row with zero columns yields an empty array.
        int count = row.getColumnCount();
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = row.getString(i);
        }
        return values;
    }
}
