/*
 * Stores a list of strings under one key. ConvertUtils.fromList serializes the list into a single
 * string for putString, and ConvertUtils.toList parses it back.
 */
package com.jalnetor.yura.commons.preferences;

import com.jalnetor.commons.utils.ConvertUtils;

import java.util.List;

public abstract class BasePreferences implements TypedPreferences {

	public List<String> getList(final String name) {
		final String json = getString(name, null);
		return ConvertUtils.toList(json);
	}

	public void putList(final String name, final List<String> list) {
		final String json = ConvertUtils.fromList(list);
		putString(name, json);
	}
}
