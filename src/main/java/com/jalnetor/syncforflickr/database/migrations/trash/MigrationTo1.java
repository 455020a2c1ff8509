/*
 * Creates the trash database schema for version 1. After logging and dropping the version table,
 * it builds one localTrash table with an id column and four text columns.
 */
package com.jalnetor.syncforflickr.database.migrations.trash;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.yura.registry.EntityUtils2;
import com.elmelia.db.Database;
import com.elmelia.db.TableBuilder;

public class MigrationTo1 {
	private Database db;

	public MigrationTo1(Database db) {
		this.db = db;
	}

	public void migrate() {
		AppLog.log("Sql", "Trash Migrate DB to version 1");
		EntityUtils2.dropVersionTable(db);

		createLocalTrashTable(db);
	}

	/**
	 * Statements run through this.db, the field set in the constructor, rather than through the db
	 * parameter.
	 */
	private void createLocalTrashTable(Database db) {

		TableBuilder table = new TableBuilder("localTrash");
		{
			table.addId();
			table.addText("originalPath");
			table.addText("originalName");
			table.addText("trashName");
			table.addText("imageSize");
		}

		for (String sql : table.buildSql()) {
			this.db.exec(sql);
		}
	}
}
