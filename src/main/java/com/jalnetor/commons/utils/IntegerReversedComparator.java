/*
 * Sorts boxed integers largest first by negating the sign comparison, so compare(3, 5) returns 1.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;

class IntegerReversedComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareIntegersReversed((Integer) o1, (Integer) o2);
	}

	public int compareIntegersReversed(Integer o1, Integer o2) {
		return CompareUtils.compareIntsReversed(o1, o2);
	}
}
