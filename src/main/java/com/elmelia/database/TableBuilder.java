package com.elmelia.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Строит команды создания таблицы; столбцы идут в порядке добавления.
 */
public class TableBuilder {
	private final String table;
	private final List<String> columns = new ArrayList<String>();
	private boolean dropFirst;

	public TableBuilder(String table) {
		this.table = table;
	}

	public TableBuilder addIdColumn() {
		columns.add("id INTEGER PRIMARY KEY AUTOINCREMENT");
		return this;
	}

	public TableBuilder addColumn(String name) {
		return addColumn(name, "TEXT");
	}

	protected TableBuilder addColumn(String name, String type) {
		columns.add(name + " " + type);
		return this;
	}

	// Перед созданием старая таблица удаляется.
	protected void setDropFirst() {
		dropFirst = true;
	}

	public List<String> getStatements() {
		List<String> statements = new ArrayList<String>();
		if (dropFirst) {
			statements.add("DROP TABLE IF EXISTS " + table);
		}
		StringBuilder sb = new StringBuilder();
		for (String column : columns) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(column);
		}
		statements.add("CREATE TABLE " + table + " (" + sb + ")");
		return statements;
	}
}
