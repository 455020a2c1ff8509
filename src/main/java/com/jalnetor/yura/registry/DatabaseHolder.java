/*
 * Lazily opens one Database per holder at the storage directory path plus a database name,
 * "database.db" unless overridden. The first getDatabase call migrates the file with the entity
 * class and the subclass's getVersion, creates the Database through the DatabaseFactory service,
 * and then lets the optional Visitor visit the holder. Later calls return the cached instance.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.storage.StorageDirectory;
import com.jalnetor.yura.db.visitor.Visitor;
import com.elmelia.db.model.DatabaseEntity;
import com.elmelia.db.Database;
import com.elmelia.db.DatabaseFactory;
import com.elmelia.db.DatabaseMigrator;

public abstract class DatabaseHolder {
	private Database database;
	private final Class<? extends DatabaseEntity> entityClass;
	private final Visitor visitor;

	public DatabaseHolder(Class<? extends DatabaseEntity> entityClass) {
		this(entityClass, null);
	}

	public DatabaseHolder(Class<? extends DatabaseEntity> entityClass, Visitor visitor) {
		this.entityClass = entityClass;
		this.visitor = visitor;
	}

	/**
	 * Synchronized, so concurrent first calls migrate only once. The visitor runs under the same
	 * lock after database is set, so it can call getDatabase again. If creation throws, database
	 * stays null and the next call migrates again.
	 */
	public synchronized Database getDatabase() {
		if (database == null) {
			initialize();
			database = createDatabase();
			if (visitor != null) {
				visitor.visit(this);
			}
		}
		return database;
	}

	public String getPath2() {
		return ContextHolder.getService(StorageDirectory.class).getPath() + "/" + getDatabaseName();
	}

	protected Database createDatabase() {
		return ContextHolder.getService(DatabaseFactory.class).create(getPath2());
	}

	protected String getDatabaseName() {
		return "database.db";
	}

	private void initialize() {
		DatabaseMigrator.migrate(getPath2(), entityClass, getVersion());
	}

	protected abstract int getVersion();
}
