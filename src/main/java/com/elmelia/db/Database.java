package com.elmelia.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Соединение с базой под именами пакета db: exec и execSQL выполняют команду.
 */
public class Database extends com.elmelia.database.Database {

	public Database(SQLiteDatabase db) {
		super(db);
	}

	public void exec(String sql) {
		execute(sql);
	}

	public void execSQL(String sql) {
		execute(sql);
	}
}
