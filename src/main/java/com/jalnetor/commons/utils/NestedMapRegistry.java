/*
 * Same two-level layout over a class-wide map from newBiMap: put makes an inner map on an outer
 * key's first use, get yields null when either level lacks the key, and size counts outer keys.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.commons.RegistryMap;

import java.util.Map;

public class NestedMapRegistry {
	private static RegistryMap<Object, Map<Object, Object>> map = CommonUtils.newBiMap();

	public static synchronized void put(Object aOuterKey, Object aInnerKey, Object aValue) {
		if (!map.containsKey(aOuterKey)) {
			Map<Object, Object> e = CommonUtils.newHashMap();
			map.put(aOuterKey, e);
		}
		Map<Object, Object> e_ = map.get(aOuterKey);
		e_.put(aInnerKey, aValue);
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(Object aOuterKey, Object aInnerKey) {
		Map<Object, Object> e_ = map.get(aOuterKey);
		return e_ == null ? null : (T) e_.get(aInnerKey);
	}

	public static synchronized Object size() {
		return map.size();
	}
}
