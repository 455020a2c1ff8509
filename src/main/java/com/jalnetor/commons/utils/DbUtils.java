/*
 * Static helpers that run integer queries through a Database, read nullable Cursor columns with
 * fallbacks, and pack dates, booleans and string or integer lists into values that fit in a single
 * column. Each query helper opens a cursor, reads column 0 of the first row, and closes the cursor
 * in a finally block. The shared dialect field decides which SQL fetches the last generated id.
 * The encoding helpers come in pairs whose outputs feed each other, such as joinEncoded with
 * splitDecoded and dateToLong with longToDate.
 */
package com.jalnetor.commons.utils;

import android.database.Cursor;

import com.jalnetor.pub.commons.utils.StringUtils;
import com.elmelia.UnexpectedException;
import com.elmelia.database.DateCursor;
import com.elmelia.database.Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbUtils {
	/**
	 * Global and mutable: every getLastInsertId call uses whichever dialect was set last, and only
	 * SQLite and MSSQL are handled.
	 */
	public static SqlDialect dialect = SqlDialect.SQLite;

	public static int queryInt(Database connection, String sql) {
		return queryIntWithArgs(connection, sql, new String[0]);
	}

	public static int getLastInsertId(Database connection) {
		int id;
		if (dialect == SqlDialect.SQLite) {
			id = queryInt(connection, "SELECT last_insert_rowid() AS id");
		} else if (dialect == SqlDialect.MSSQL) {
			id = queryInt(connection, "SELECT @@IDENTITY AS id");
		} else {
			throw new UnexpectedException(dialect);
		}
		// A result of 0 or -1 counts as no generated id and raises RuntimeException; under SQLite,
		// last_insert_rowid() is 0 when the connection has not inserted a row.
		if (id == 0 || id == -1) {
			throw new RuntimeException();
		}
		return id;
	}

	/**
	 * The moveToNext result is not checked, so a query that returns no rows makes getInt fail;
	 * queryIntOrDefault covers that case.
	 */
	public static int queryIntWithArgs(Database connection, String sql, String[] args) {
		Cursor cursor = connection.query(sql, args);
		try {
			cursor.moveToNext();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * def is returned only when there is no row; a row whose first column is NULL still goes
	 * through getInt.
	 */
	public static int queryIntOrDefault(Database connection, String sql, String[] args, int def) {
		Cursor cursor = connection.query(sql, args);
		try {
			if (!cursor.moveToNext()) {
				return def;
			}
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Dates are stored as epoch milliseconds, and null stays null so nullable columns round-trip
	 * through longToDate.
	 */
	public static Long dateToLong(Date date) {
		return date == null ? null : date.getTime();
	}

	/**
	 * Same milliseconds written as a decimal string: 1500 ms gives "1500".
	 */
	public static String dateToString(Date date) {
		return date == null ? null : Long.valueOf(date.getTime()).toString();
	}

	public static Date longToDate(Long time) {
		return time == null ? null : new Date(time);
	}

	/**
	 * For primitive columns where 0 marks absence, 0 maps to null, so the epoch instant itself
	 * cannot be represented.
	 */
	public static Date longToDateOrNull(long time) {
		return time == 0 ? null : new Date(time);
	}

	public static boolean isNull(Cursor cursor, int column) {
		return cursor.isNull(column);
	}

	/**
	 * isNull is checked first because a primitive int cannot express SQL NULL.
	 */
	public static Integer getInteger(Cursor cursor, int column) {
		return isNull(cursor, column) ? null : cursor.getInt(column);
	}

	/**
	 * Builds bind arguments with the id appended last as a string. For example, ["a","b"] and 7
	 * give ["a","b","7"], which fits a statement whose final placeholder is the id.
	 */
	public static Object[] appendId(int id, String[] a) {
		ArrayList<Object> args = new ArrayList<Object>();
		for (String s : a) {
			args.add(s);
		}
		args.add("" + id);
		return args.toArray();
	}

	public static String joinEncoded(String[] s) {
		if (s == null || s.length == 0) {
			return null;
		}

		String[] a = new String[s.length];

		for (int i = 0; i < a.length; i++) {
			a[i] = Base64Utils.encode(s[i]);
			if (a[i] == null) {
				a[i] = "@null";
			}
		}

		return StringUtils.join(a, ",");
	}

	public static String[] splitDecoded(String blob) {
		String[] arr;

		if (blob != null) {
			arr = StringUtils.split(blob, ",");
		} else {
			arr = new String[0];
		}

		// The "@null" marker is checked before decoding so it maps back to a null element.
		for (int i = 0; i < arr.length; i++) {
			if (CommonUtils.areEqual(arr[i], "@null")) {
				arr[i] = null;
			} else {
				arr[i] = Base64Utils.decode(arr[i]);
			}
		}

		return arr;
	}

	public static String encodeList(List<String> list) {
		return joinEncoded(CollectionUtils.toStringArray(list));
	}

	public static ArrayList<String> decodeList(String s) {
		return CollectionUtils.toArrayList(splitDecoded(s));
	}

	public static Boolean parseBoolean(String s) {
		return s == null ? null : Boolean.parseBoolean(s);
	}

	public static Boolean parseBooleanOrDefault(String s, Boolean defaultValue) {
		return s != null ? Boolean.parseBoolean(s) : defaultValue;
	}

	/**
	 * Uses the changes() function, which under SQLite reports the rows changed by the most recent
	 * INSERT, UPDATE or DELETE on this connection; dialect is not consulted.
	 */
	public static int getChangeCount(Database connection) {
		return queryInt(connection, "SELECT changes() AS c");
	}

	/**
	 * An empty list yields null rather than an empty string, and splitIntegers maps empty input
	 * back to an empty list.
	 */
	public static String joinIntegers(List<Integer> list) {
		if (CommonUtils.isEmptyList(list)) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (Integer t : list) {
			CommonUtils.appendWithSeparator(sb, "" + t, ",");
		}
		return sb.toString();
	}

	/**
	 * Integer.parseInt throws NumberFormatException for any piece that is not a plain integer, for
	 * example one with spaces around it.
	 */
	public static List<Integer> splitIntegers(String blob) {
		if (CommonUtils.isEmptyString(blob)) {
			return CommonUtils.emptyList();
		}

		return parseIntegers(StringUtils.split(blob, ","));
	}

	private static List<Integer> parseIntegers(String[] s) {
		List<Integer> list = CommonUtils.newArrayList();
		for (String x : s) {
			list.add(Integer.parseInt(x));
		}
		return list;
	}

	/**
	 * The isNull check keeps SQL NULL apart from a stored zero; defaultValue is returned only for
	 * NULL.
	 */
	public static int getIntOrDefault(Cursor cursor, int columnIndex, int defaultValue) {
		return !cursor.isNull(columnIndex) ? cursor.getInt(columnIndex) : defaultValue;
	}

	public static double getDoubleOrDefault(Cursor cursor, int columnIndex, double defaultValue) {
		return !cursor.isNull(columnIndex) ? cursor.getDouble(columnIndex) : defaultValue;
	}

	public static float getFloatOrDefault(Cursor cursor, int columnIndex, float defaultValue) {
		return !cursor.isNull(columnIndex) ? cursor.getFloat(columnIndex) : defaultValue;
	}

	public static long getLongOrDefault(Cursor cursor, int columnIndex, long defaultValue) {
		return !cursor.isNull(columnIndex) ? cursor.getLong(columnIndex) : defaultValue;
	}

	public static String getStringOrDefault(Cursor cursor, int columnIndex, String defaultValue) {
		return !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : defaultValue;
	}

	/**
	 * A DateCursor supplies its own date conversion; any other cursor's column is read as epoch
	 * milliseconds, the format dateToLong writes.
	 */
	public static Date getDateOrDefault(Cursor cursor, int columnIndex, Date defaultValue) {
		if (cursor.isNull(columnIndex)) {
			return defaultValue;
		}
		if (cursor instanceof DateCursor) {
			return ((DateCursor) cursor).getDate(columnIndex);
		}
		return new Date(cursor.getLong(columnIndex));
	}
}
