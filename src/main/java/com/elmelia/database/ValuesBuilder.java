package com.elmelia.database;

/**
 * Значения столбцов строки для вставки или обновления.
 */
public interface ValuesBuilder {
	ValuesBuilder put(String column, Object value);
}
