/*
 * Runtime type checks, type-name text, and string parsers that return a caller-given default
 * instead of throwing. Each parser returns the default for empty text or a NumberFormatException;
 * parseDateOr builds on parseLongOr and reads the text as epoch milliseconds. checkInstance
 * combines isInstanceOf and getTypeName to build an IllegalStateException message.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.yura.commons.text.Joiner;

import java.util.Collection;
import java.util.Date;

public class TypeUtils {

	/**
	 * Returns the first item in iteration order that is an instance of clazz; a null or empty
	 * collection or no match gives null.
	 */
	public static <T> T findInstance(Collection<?> items, Class<T> clazz) {
		if (!CoreUtils.isNotEmpty(items))
			return null;
		for (Object item : items)
			if (isInstanceOf(item, clazz))
				return (T) item;
		return null;
	}

	public static final String getTypeName(Object obj) {
		return obj == null ? "null" : getSimpleTypeName(obj.getClass());
	}

	public static final String getSimpleTypeName(Class<?> clazz) {
		if (clazz == null)
			return "null";
		String result = clazz.getSimpleName();
		// Fallback when getSimpleName gives null: the part of the full name after the last dot,
		// e.g. "a.b.C" becomes "C", or the whole name when it has no dot.
		if (result == null) {
			String name = clazz.getName();
			int index = name.lastIndexOf('.');
			if (index != -1) {
				result = name.substring(index + 1);
			} else {
				result = name;
			}
		}
		return result;
	}

	public static final boolean isNotInstanceOf(Object o, Class<?>... classes) {
		return !isInstanceOf(o, classes);
	}

	public static final boolean isNotInstanceOf(Object o, Collection<Class<?>> classes) {
		return !isInstanceOf(o, classes);
	}

	/**
	 * A null object or null array is false, and null entries in classes are skipped.
	 */
	public static final boolean isInstanceOf(Object o, Class<?>... classes) {
		if (o == null)
			return false;
		if (classes == null)
			return false;
		for (Class<?> c : classes)
			if (c != null && c.isInstance(o))
				return true;
		return false;
	}

	public static final boolean isInstanceOf(Object o, Collection<Class<?>> classes) {
		if (o == null)
			return false;
		if (classes == null)
			return false;
		for (Class<?> c : classes)
			if (c != null && c.isInstance(o))
				return true;
		return false;
	}

	/**
	 * Example: "12" gives 12, while "12a" and "" both give _default.
	 */
	public static final int parseIntOr(String text, int _default) {
		try {
			if (CoreUtils.isEmptyString(text))
				return _default;
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static final Integer parseIntegerOr(String text, Integer _default) {
		try {
			if (CoreUtils.isEmptyString(text))
				return _default;
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static final boolean parseBooleanOr(String text, boolean _default) {
		try {
			if (CoreUtils.isEmptyString(text))
				return _default;
			// Boolean.parseBoolean is true only for "true" in any case; any other non-empty text
			// yields false, not the default.
			return Boolean.parseBoolean(text);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static float parseFloatOr(String text, float _default) {
		try {
			if (CoreUtils.isEmptyString(text))
				return _default;
			return Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static final long parseLongOr(String value, long _default) {
		try {
			if (CoreUtils.isEmptyString(value))
				return _default;
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static final Date parseDateOr(String value, Date defaultValue) {
		try {
			// Example: "1000" gives a Date one second after the epoch; "0", a negative number or
			// unparsable text gives defaultValue.
			long ms = parseLongOr(value, 0);
			if (ms > 0)
				return new Date(ms);
			return defaultValue;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static long parseHexLongOr(String text, long _default) {
		try {
			if (CoreUtils.isEmptyString(text))
				return _default;
			// Radix 16, e.g. "ff" gives 255; a "0x" prefix does not parse, so it gives the
			// default.
			return Long.parseLong(text, 16);
		} catch (NumberFormatException e) {
			return _default;
		}
	}

	public static void checkInstance(Object o, Class<?>... classes) {
		if (isInstanceOf(o, classes))
			return;
		// The message lists the expected classes joined with commas by Joiner.
		throw new IllegalStateException("Object " + getTypeName(o) + " should be instance of: " + Joiner.join(",", classes));
	}

}
