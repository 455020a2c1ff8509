package com.elmelia.db;

import android.database.Cursor;

import com.elmelia.database.DbCursor;
import com.elmelia.database.RowReader;

import java.util.Date;

/**
 * Читает столбцы текущей строки курсора по порядку, начиная с первого.
 * NULL читается как null, а числа - как 0 (или как заданное значение).
 */
public class CursorRow implements RowReader, DbCursor {
	private final Cursor cursor;
	private int column;

	public CursorRow(Cursor cursor) {
		this.cursor = cursor;
	}

	@Override
	public int getId() {
		return readInt();
	}

	@Override
	public int readId() {
		return readInt();
	}

	@Override
	public String readString() {
		return cursor.getString(column++);
	}

	@Override
	public int readInt() {
		return cursor.getInt(column++);
	}

	@Override
	public int readInt(int defaultValue) {
		int index = column++;
		return cursor.isNull(index) ? defaultValue : cursor.getInt(index);
	}

	@Override
	public Date readDate() {
		int index = column++;
		return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
	}
}
