package com.elmelia.database;

import com.elmelia.db.DbReader;

/**
 * Последовательное чтение строки, первым идёт id.
 */
public interface DbCursor extends DbReader {
	int readId();
}
