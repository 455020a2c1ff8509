package com.elmelia.db;

import java.util.Date;

/**
 * Последовательное чтение столбцов строки, в порядке выборки.
 */
public interface DbCursor extends DbReader {
	int readInt();

	Date readDate();
}
