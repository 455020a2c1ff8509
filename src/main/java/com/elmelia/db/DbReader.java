package com.elmelia.db;

/**
 * Последовательное чтение столбцов строки, в порядке выборки.
 */
public interface DbReader extends DbRow {
	String readString();
}
