package com.elmelia.database.rows;

import android.database.Cursor;

/**
 * Превращает текущую строку курсора в объект.
 */
public interface CursorMapper<T> {
	T map(Cursor cursor);
}
