/*
 * Builds the version 1 schema on the Database passed to the constructor by running a fixed
 * sequence of steps from migrate(). Each create method fills a TableBuilder with an id column and
 * typed columns, then executes every SQL statement the builder returns. albums holds an integer
 * accountId column and local_files holds an integer albumId column. The db field is the state that
 * every step writes to. Purchase storage is set up last, by a separate schema helper.
 */
package com.jalnetor.syncforflickr.database.migrations;

import com.jalnetor.plugins.purchase.PurchaseSchema;
import com.jalnetor.yura.migration.MigrationSetup;
import com.jalnetor.yura.registry.EntityUtils2;
import com.elmelia.db.Database;
import com.elmelia.db.TableBuilder;

public class MigrationTo1 {
	private Database db;

	public MigrationTo1(Database db) {
		this.db = db;
	}

	/**
	 * Steps run strictly in this order: log, drop the version table, prepare, create the four
	 * tables, then set up purchases.
	 */
	public void migrate() {
		EntityUtils2.logMigrateVersion(1);

		EntityUtils2.dropVersionTable(db);
		MigrationSetup.prepare(db);
		createAccountsTable();
		createAlbumsTable();
		createLocalFilesTable();
		createTasksTable();
		initPurchases();
	}

	private void createAccountsTable() {
		TableBuilder table = new TableBuilder("accounts");
		table.addId();
		table.addText("fid");
		table.addText("oauthToken");
		table.addText("oauthTokenSecret");
		table.addText("username");
		table.addText("fullName");
		// buildSql can yield more than one statement, and each is executed in the order returned.
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}

	private void createAlbumsTable() {
		TableBuilder table = new TableBuilder("albums");
		table.addId();
		table.addText("fid");

		table.addText("title");
		table.addText("description");
		table.addDate("created");
		table.addDate("updated");

		table.addText("localPath");
		table.addInteger("privacy");
		table.addInteger("status");
		// syncOrder and forceSync are stored as plain integers, like privacy and status.
		table.addInteger("syncOrder");
		table.addInteger("forceSync");

		table.addDate("lastSynchronized");
		table.addInteger("accountId");
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}

	private void createLocalFilesTable() {
		TableBuilder table = new TableBuilder("local_files");
		table.addId();
		table.addText("localPath");
		table.addInteger("localRotation");
		table.addDate("localUpdated");
		table.addDate("serverUpdated");
		table.addText("serverSecret");
		table.addText("serverOriginalSecret");
		table.addInteger("serverRotation");
		table.addText("serverFid");
		table.addText("fileChecksum");
		table.addInteger("fileType");
		table.addInteger("albumId");
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}

	private void createTasksTable() {
		TableBuilder table = new TableBuilder("tasks");
		table.addId();
		table.addInteger("taskType");
		table.addText("sparam1");
		table.addText("sparam2");
		// The task rows carry two generic text and two generic integer parameters next to
		// taskType.
		table.addInteger("iparam1");
		table.addInteger("iparam2");
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}

	private void initPurchases() {
		// Purchase table creation is handed to PurchaseSchema with the same db, after all app
		// tables exist.
		PurchaseSchema.setupPurchaseTable(db);
	}
}
