package com.elmelia.database;

import com.elmelia.db.DbCursor;

/**
 * Последовательное чтение столбцов строки; readInt(def) отдаёт def вместо NULL.
 */
public interface RowReader extends DbCursor {
	int readInt(int defaultValue);
}
