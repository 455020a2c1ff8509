package com.elmelia.db.mapping;

import android.database.Cursor;

/**
 * Готовые преобразования строк: значение первого столбца.
 */
public class RowMappers {
	public static final RowMapper<String> STRING_VALUE = new RowMapper<String>() {
		@Override
		public String map(Cursor cursor) {
			return cursor.getString(0);
		}
	};

	public static final RowMapper<Integer> ID_ROWS = new RowMapper<Integer>() {
		@Override
		public Integer map(Cursor cursor) {
			return cursor.getInt(0);
		}
	};
}
