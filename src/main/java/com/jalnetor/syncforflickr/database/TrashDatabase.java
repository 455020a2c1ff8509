package com.jalnetor.syncforflickr.database;

import com.jalnetor.syncforflickr.database.migrations.trash.TrashAppMigration;
import com.jalnetor.yura.registry.DatabaseHolder;

/**
 * База локальной корзины (таблица localTrash).
 */
public class TrashDatabase extends DatabaseHolder {

	public TrashDatabase() {
		super(TrashAppMigration.class);
	}

	@Override
	protected String getDatabaseName() {
		return "trash.db";
	}

	@Override
	protected int getVersion() {
		return 1;
	}
}
