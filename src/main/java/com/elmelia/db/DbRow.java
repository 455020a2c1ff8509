package com.elmelia.db;

/**
 * Строка таблицы; getId() читает первый столбец, id.
 */
public interface DbRow {
	int getId();
}
