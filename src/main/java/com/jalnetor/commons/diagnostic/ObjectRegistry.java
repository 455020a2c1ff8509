/*
 * Process-wide map from string names to objects, shared through static synchronized methods so
 * threads can exchange values by key.
 */
package com.jalnetor.commons.diagnostic;

import java.util.HashMap;

public class ObjectRegistry {

	private ObjectRegistry() {
		// hidden.
	}

	private static HashMap<String, Object> values = new HashMap<String, Object>();

	public static synchronized Object get(String name) {
		return values.get(name);
	}

	/**
	 * A stored null counts as absent and yields the default. The unchecked cast means a value of
	 * the wrong type fails with ClassCastException where the caller uses it.
	 */
	public static synchronized <T> T getOrDefault(String name, T defaultValue) {
		Object value = values.get(name);
		if (value != null)
			return (T) value;
		return defaultValue;
	}

	public static synchronized void put(String name, Object value) {
		values.put(name, value);
	}

}
