/*
 * Orders Map.Entry objects by the natural order of their values, times a direction factor;
 * sortByValue passes 1 for ascending and -1 for descending.
 */
package com.jalnetor.yura.commons.helpers;

import java.util.Comparator;
import java.util.Map;

class MapValueComparator implements Comparator {

	private final int direction;

	MapValueComparator(int aDirection) {
		direction = aDirection;
	}

	@SuppressWarnings("all")
	@Override
	public int compare(Object o1, Object o2) {
		int dir = direction;
		Map.Entry<Object, Comparable> map1 = (Map.Entry<Object, Comparable>) o1;
		Map.Entry<Object, Comparable> map2 = (Map.Entry<Object, Comparable>) o2;
		// Values must be Comparable to each other, and a null value in the first entry throws at
		// compare time.
		return map1.getValue().compareTo(map2.getValue()) * dir;
	}
}
