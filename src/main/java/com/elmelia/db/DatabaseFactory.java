package com.elmelia.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Открывает (при необходимости создаёт) файл базы.
 */
public class DatabaseFactory {

	public Database create(String path) {
		return new Database(SQLiteDatabase.openOrCreateDatabase(path, null));
	}
}
