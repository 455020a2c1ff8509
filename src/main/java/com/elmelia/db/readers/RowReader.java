package com.elmelia.db.readers;

import android.database.Cursor;

public interface RowReader<T> {
	T readRow(Cursor row);
}
