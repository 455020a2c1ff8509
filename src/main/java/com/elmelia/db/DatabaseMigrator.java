package com.elmelia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmelia.db.model.DatabaseEntity;

/**
 * Доводит базу до нужной версии. Миграция на версию N - класс MigrationToN из пакета
 * класса схемы, с конструктором (Database) и методом migrate(). Текущая версия хранится
 * в таблице version (её пересоздаёт первая миграция).
 */
public class DatabaseMigrator {

	public static void migrate(String path, Class<? extends DatabaseEntity> entityClass, int version) {
		Database db = new Database(SQLiteDatabase.openOrCreateDatabase(path, null));
		try {
			for (int v = readVersion(db) + 1; v <= version; v++) {
				db.beginTransaction();
				try {
					runMigration(db, entityClass, v);
					db.execute("DELETE FROM version");
					db.execute("INSERT INTO version (version) VALUES (?)", new Object[] { v });
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		} finally {
			db.close();
		}
	}

	private static int readVersion(Database db) {
		Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'version'", null);
		try {
			if (!tables.moveToNext()) {
				return 0;
			}
		} finally {
			tables.close();
		}
		Cursor cursor = db.query("SELECT MAX(version) FROM version", null);
		try {
			return cursor.moveToNext() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private static void runMigration(Database db, Class<?> entityClass, int version) {
		String name = entityClass.getPackage().getName() + ".MigrationTo" + version;
		try {
			Object migration = Class.forName(name).getConstructor(Database.class).newInstance(db);
			migration.getClass().getMethod("migrate").invoke(migration);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("No migration " + name, e);
		}
	}
}
