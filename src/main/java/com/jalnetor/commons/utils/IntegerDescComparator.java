/*
 * Compares boxed integers through signCompareInts, so compare(3, 5) returns -1 and compare(5, 3)
 * returns 1.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;

class IntegerDescComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareIntegersDescending((Integer) o1, (Integer) o2);
	}

	public int compareIntegersDescending(Integer o1, Integer o2) {
		return CompareUtils.signCompareInts(o1, o2);
	}
}
