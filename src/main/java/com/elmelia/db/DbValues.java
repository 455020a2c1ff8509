package com.elmelia.db;

import com.elmelia.database.ValuesBuilder;

/**
 * Значения столбцов, которые сущность отдаёт на сохранение.
 */
public interface DbValues extends ValuesBuilder {
	@Override
	DbValues put(String column, Object value);

	DbValues putString(String column, String value);
}
