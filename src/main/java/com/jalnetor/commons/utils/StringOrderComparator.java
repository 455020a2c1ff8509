/*
 * Orders strings ignoring case with null first, using the same compareStringsIgnoreCase logic as
 * the case-insensitive string comparator.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;

class StringOrderComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareStrings((String) o1, (String) o2);
	}

	public int compareStrings(String o1, String o2) {
		return CompareUtils.compareStringsIgnoreCaseAlt(o1, o2);
	}
}
