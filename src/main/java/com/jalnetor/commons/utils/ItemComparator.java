/*
 * Sorts app entries by label text, ignoring case; each label is first turned into a string by
 * toStringOrNull before the comparison.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.commons.appchooser.AppEntry;

import java.util.Comparator;

class ItemComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((AppEntry) o1, (AppEntry) o2);
	}

	public int compareItems(AppEntry o1, AppEntry o2) {
		return CompareUtils.compareStringsIgnoreCaseAlt(CommonUtils.toStringOrNull(o1.label), CommonUtils.toStringOrNull(o2.label));
	}
}
