package com.elmelia.db;

import com.elmelia.database.Database;
import com.elmelia.database.QueryHelper;
import com.elmelia.db.mapping.RowMapper;

import java.util.Collection;
import java.util.List;

/**
 * Запрос к одной таблице под именами пакета db (см. {@link QueryHelper}).
 * Пока не сказано иное, это выборка из таблицы, данной конструктору.
 */
public class QueryBuilder extends QueryHelper<QueryBuilder> implements DbValues {

	public QueryBuilder(Database database, String table, RowMapper<?> mapper) {
		super(database, table, mapper);
	}

	public QueryBuilder select(String... columns) {
		return columns(columns);
	}

	public QueryBuilder set(String column, Object value) {
		return put(column, value);
	}

	@Override
	public QueryBuilder put(String column, Object value) {
		return super.put(column, value);
	}

	@Override
	public QueryBuilder putString(String column, String value) {
		return put(column, value);
	}

	public QueryBuilder whereIn(String column, QueryBuilder subquery) {
		return whereInSubquery(column, subquery);
	}

	@Override
	public QueryBuilder whereIn(String column, Collection<?> list) {
		return super.whereIn(column, list);
	}

	public QueryBuilder insert() {
		return insert(getTable());
	}

	public QueryBuilder delete() {
		return delete(getTable());
	}

	public QueryBuilder deleteFrom(String table) {
		return delete(table);
	}

	public <T> List<T> list() {
		return toList();
	}

	public <T> T readValue(RowMapper<T> mapper) {
		return readFirst(mapper);
	}
}
