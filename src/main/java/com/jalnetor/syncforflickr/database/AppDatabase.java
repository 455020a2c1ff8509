package com.jalnetor.syncforflickr.database;

import com.jalnetor.syncforflickr.database.migrations.AppMigration;
import com.jalnetor.yura.registry.DatabaseHolder;

/**
 * Основная база: учётные записи, альбомы, файлы, задачи, покупки, настройки.
 */
public class AppDatabase extends DatabaseHolder {

	public AppDatabase() {
		super(AppMigration.class);
	}

	@Override
	protected int getVersion() {
		return 1;
	}
}
