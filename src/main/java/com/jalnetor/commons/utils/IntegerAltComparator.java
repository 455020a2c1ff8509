/*
 * Compares boxed integers in ascending order by unboxing them; a null Integer throws when unboxed.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;

class IntegerAltComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareIntegersAlt((Integer) o1, (Integer) o2);
	}

	public int compareIntegersAlt(Integer o1, Integer o2) {
		return CompareUtils.compareIntsAscending(o1, o2);
	}
}
