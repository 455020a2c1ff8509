/*
 * Holds a list of items with an integer start and version; the constructor sets only start and
 * version, so items stays null until assigned.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class Chunk<T> {

	public int start, version;
	public List<T> items;

	public Chunk(int aStart, int aVersion) {
		start = aStart;
		version = aVersion;
	}

	@Override
	public String toString() {
		return String.format("Start: %d. Items: %s. Ver: %d", start, CoreUtils.sizeText(items), version);
	}
}
