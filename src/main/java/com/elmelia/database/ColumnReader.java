package com.elmelia.database;

import android.database.Cursor;

import com.elmelia.db.CursorRow;

public class ColumnReader extends CursorRow {
	public ColumnReader(Cursor cursor) {
		super(cursor);
	}
}
