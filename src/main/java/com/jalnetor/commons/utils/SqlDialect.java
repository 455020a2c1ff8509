package com.jalnetor.commons.utils;

/**
 * Selects the identity query that DbUtils.getLastInsertId uses.
 */
public enum SqlDialect {
	SQLite, // SQLite syntax.
	MSSQL // Microsoft SQL syntax.
}
