package com.elmelia.db;

import java.util.List;

/**
 * Таблица под именами пакета db. Даты хранятся числом миллисекунд.
 */
public class TableBuilder extends com.elmelia.database.TableBuilder {

	public TableBuilder(String table) {
		super(table);
	}

	public void addId() {
		addIdColumn();
	}

	public void addText(String name) {
		addColumn(name, "TEXT");
	}

	public void addInteger(String name) {
		addColumn(name, "INTEGER");
	}

	public void addDate(String name) {
		addColumn(name, "INTEGER");
	}

	public List<String> buildSql() {
		return getStatements();
	}
}
