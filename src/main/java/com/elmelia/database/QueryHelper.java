package com.elmelia.database;

import android.database.Cursor;

import com.elmelia.database.rows.CursorMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Строит и выполняет один запрос SQL: выборку, вставку, обновление или удаление.
 * Условия соединяются через AND; значения передаются параметрами (?).
 * Даты хранятся числом миллисекунд, логические значения числом 1/0.
 */
@SuppressWarnings("unchecked")
public class QueryHelper<Q extends QueryHelper<Q>> implements ValuesBuilder {
	private static final int SELECT = 0;
	private static final int INSERT = 1;
	private static final int UPDATE = 2;
	private static final int DELETE = 3;

	private final Database database;
	private CursorMapper<?> mapper;
	private String table;
	private int kind = SELECT;
	private final List<String> columns = new ArrayList<String>();
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final List<String> conditions = new ArrayList<String>();
	private final List<Object> conditionArgs = new ArrayList<Object>();
	private final List<String> order = new ArrayList<String>();
	private int limit = -1;
	private int offset;

	public QueryHelper(Database database, CursorMapper<?> mapper) {
		this.database = database;
		this.mapper = mapper;
	}

	protected QueryHelper(Database database, String table, CursorMapper<?> mapper) {
		this(database, mapper);
		this.table = table;
	}

	// region statement kind

	public Q selectFrom(String table) {
		this.table = table;
		kind = SELECT;
		return (Q) this;
	}

	public Q insert(String table) {
		this.table = table;
		kind = INSERT;
		return (Q) this;
	}

	public Q update(String table) {
		this.table = table;
		kind = UPDATE;
		return (Q) this;
	}

	public Q delete(String table) {
		this.table = table;
		kind = DELETE;
		return (Q) this;
	}

	// endregion

	public Q columns(String... names) {
		columns.clear();
		for (String name : names) {
			columns.add(name);
		}
		return (Q) this;
	}

	@Override
	public Q put(String column, Object value) {
		values.put(column, value);
		return (Q) this;
	}

	// region conditions

	public Q where(String condition, Object[] args) {
		conditions.add(condition);
		if (args != null) {
			for (Object arg : args) {
				conditionArgs.add(arg);
			}
		}
		return (Q) this;
	}

	public Q whereEquals(String column, Object value) {
		if (value == null) {
			return where(column + " IS NULL", null);
		}
		return where(column + " = ?", new Object[] { value });
	}

	public Q whereIn(String column, Collection<?> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			sb.append(i == 0 ? "?" : ", ?");
		}
		return where(column + " IN (" + sb + ")", list.toArray());
	}

	public Q whereInSubquery(String column, QueryHelper<?> subquery) {
		return where(column + " IN (" + subquery.buildSelect() + ")", subquery.conditionArgs.toArray());
	}

	// endregion

	public Q orderBy(String... names) {
		order.clear();
		return thenOrderBy(names);
	}

	public Q thenOrderBy(String... names) {
		for (String name : names) {
			order.add(name);
		}
		return (Q) this;
	}

	public Q limit(int limit) {
		this.limit = limit;
		return (Q) this;
	}

	public Q offset(int offset) {
		this.offset = offset;
		return (Q) this;
	}

	protected String getTable() {
		return table;
	}

	// region execution

	public void execute() {
		List<Object> args = new ArrayList<Object>();
		String sql;
		if (kind == INSERT) {
			sql = buildInsert(args);
		} else if (kind == UPDATE) {
			sql = buildUpdate(args);
		} else if (kind == DELETE) {
			sql = "DELETE FROM " + table + buildWhere();
			args.addAll(conditionArgs);
		} else {
			throw new IllegalStateException("A select can not be executed: " + table);
		}
		for (int i = 0; i < args.size(); i++) {
			args.set(i, toValue(args.get(i)));
		}
		database.execute(sql, args.toArray());
	}

	public <T> List<T> toList() {
		return (List<T>) readAll(mapper);
	}

	public Object first() {
		return readFirst(mapper);
	}

	public int count() {
		Cursor cursor = database.query("SELECT COUNT(*) FROM " + table + buildWhere(), toArgs(conditionArgs));
		try {
			return cursor.moveToNext() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	protected <T> T readFirst(CursorMapper<T> rowMapper) {
		int oldLimit = limit;
		limit = 1;
		try {
			List<T> rows = readAll(rowMapper);
			return rows.isEmpty() ? null : rows.get(0);
		} finally {
			limit = oldLimit;
		}
	}

	protected <T> List<T> readAll(CursorMapper<T> rowMapper) {
		List<T> rows = new ArrayList<T>();
		Cursor cursor = database.query(buildSelect(), toArgs(conditionArgs));
		try {
			while (cursor.moveToNext()) {
				rows.add(rowMapper.map(cursor));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

	// endregion

	// region sql

	String buildSelect() {
		StringBuilder sb = new StringBuilder("SELECT ");
		sb.append(columns.isEmpty() ? "*" : join(columns));
		sb.append(" FROM ").append(table).append(buildWhere());
		if (!order.isEmpty()) {
			sb.append(" ORDER BY ").append(join(order));
		}
		if (limit >= 0 || offset > 0) {
			sb.append(" LIMIT ").append(limit);
			if (offset > 0) {
				sb.append(" OFFSET ").append(offset);
			}
		}
		return sb.toString();
	}

	private String buildInsert(List<Object> args) {
		if (values.isEmpty()) {
			return "INSERT INTO " + table + " DEFAULT VALUES";
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		args.addAll(values.values());
		return "INSERT INTO " + table + " (" + join(values.keySet()) + ") VALUES (" + marks + ")";
	}

	private String buildUpdate(List<Object> args) {
		StringBuilder sb = new StringBuilder();
		for (String column : values.keySet()) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(column).append(" = ?");
		}
		args.addAll(values.values());
		args.addAll(conditionArgs);
		return "UPDATE " + table + " SET " + sb + buildWhere();
	}

	private String buildWhere() {
		if (conditions.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String condition : conditions) {
			if (sb.length() > 0) {
				sb.append(" AND ");
			}
			sb.append('(').append(condition).append(')');
		}
		return " WHERE " + sb;
	}

	private static String join(Collection<String> items) {
		StringBuilder sb = new StringBuilder();
		for (String item : items) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(item);
		}
		return sb.toString();
	}

	private static String[] toArgs(List<Object> args) {
		String[] result = new String[args.size()];
		for (int i = 0; i < result.length; i++) {
			Object value = toValue(args.get(i));
			result[i] = value == null ? null : value.toString();
		}
		return result;
	}

	// Значение в том виде, в каком оно хранится в базе.
	private static Object toValue(Object value) {
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		return value;
	}

	// endregion
}
