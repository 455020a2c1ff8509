package com.jalnetor.commons.threads;

import java.util.Map;

public class ThreadLocalStore {
	/**
	 * Each thread has its own map of thread local variables
	 */
	@SuppressWarnings("rawtypes")
	static protected ThreadLocal<Map<Object, Object>> values = new DefaultMapThreadLocal();

	/**
	 * Reads and writes act only on the calling thread's map; other threads never see these values.
	 */
	public static void put2(Object k, Object v) {
		values.get().put(k, v);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get2(Object k) {
		// Unchecked cast: a wrong T fails at the caller's assignment.
		return (T) values.get().get(k);
	}
}
