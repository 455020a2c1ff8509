package com.elmelia.db.migrations;

import com.elmelia.db.Database;

public class MigrationTo2 {
	public static int runs;

	public MigrationTo2(Database db) {
	}

	public void migrate() {
		runs++;
	}
}
