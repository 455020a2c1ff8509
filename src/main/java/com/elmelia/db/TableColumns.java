package com.elmelia.db;

import java.util.List;

/**
 * Пересоздаваемая таблица из текстовых столбцов: prepare() велит сначала удалить старую.
 */
public class TableColumns extends com.elmelia.database.TableBuilder {

	public TableColumns(String table) {
		super(table);
	}

	public void prepare() {
		setDropFirst();
	}

	public void add(String name) {
		addColumn(name);
	}

	public List<String> toSql() {
		return getStatements();
	}
}
