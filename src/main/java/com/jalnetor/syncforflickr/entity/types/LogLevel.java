/*
 * Pairs each log level with a fixed integer code and resolves codes back to levels.
 */
package com.jalnetor.syncforflickr.entity.types;

public enum LogLevel {
	ERROR(0), TIME(1), INFO(2), NETWORK(3);

	private final int code;

	private LogLevel(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static LogLevel[] valueCache = null;

	public static LogLevel fromCode(int aCode) {
		// values() returns a new copy on each call, hence the cache; an unknown code yields null.
		if (valueCache == null)
			valueCache = values();

		for (LogLevel c : valueCache)
			if (c.getCode() == aCode)
				return c;
		return null;
	}
}
