/*
 * Sorts boxed integers ascending through compareInts, returning -1, 0 or 1; nulls cannot be
 * unboxed.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;

class IntegerComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareIntegers((Integer) o1, (Integer) o2);
	}

	public int compareIntegers(Integer o1, Integer o2) {
		return CompareUtils.compareInts(o1, o2);
	}
}
