package com.jalnetor.commons;

import java.util.HashMap;

/** Словарь кэша. */
public class CacheMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;
}
