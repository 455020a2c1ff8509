package com.elmelia.db.migrations;

import com.elmelia.db.Database;
import com.elmelia.db.TableColumns;

public class MigrationTo1 {
	public static int runs;
	private final Database db;

	public MigrationTo1(Database db) {
		this.db = db;
	}

	public void migrate() {
		runs++;
		TableColumns version = new TableColumns("version");
		version.prepare();
		version.add("version");
		for (String sql : version.toSql()) {
			db.exec(sql);
		}
	}
}
