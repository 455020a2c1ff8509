package com.elmelia.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Соединение с базой SQLite: запросы, команды и транзакции.
 */
public class Database {
	private final SQLiteDatabase db;

	public Database(SQLiteDatabase db) {
		this.db = db;
	}

	public Cursor query(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	public void execute(String sql) {
		db.execSQL(sql);
	}

	public void execute(String sql, Object[] args) {
		db.execSQL(sql, args);
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	public void close() {
		db.close();
	}
}
