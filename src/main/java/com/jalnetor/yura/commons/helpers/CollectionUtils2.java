/*
 * Comparison helpers for collections, strings, booleans and dates, plus a map sorter, built on
 * inherited CompareUtils methods. The string and date comparisons put null before any value, and
 * the Desc variants negate the ascending result.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.CompareUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectionUtils2 extends CompareUtils {

	/**
	 * One-way containment by equals: each element of aC1 must appear in aC2. Duplicates are not
	 * counted, so [a, a] against [a] is true. Null and empty are treated as equal, but null
	 * against a non-empty collection is false. Runs in quadratic time.
	 */
	public static <T> boolean containsAllItems(Collection<T> aC1, Collection<T> aC2) {

		if ((aC1 == null || aC1.isEmpty()) && (aC2 == null || aC2.isEmpty()))
			return true;

		if (aC1 == null || aC2 == null)
			return false;

		for (T val1 : aC1) {
			boolean exists = false;
			for (T val2 : aC2) {

				if (val1.equals(val2))
					exists = true;
			}

			if (!exists)
				return false;
		}

		return true;
	}

	public static <T> boolean sameElements(Collection<T> aCollection1, Collection<T> aCollection2) {
		if ((aCollection1 == null || aCollection1.isEmpty()) && (aCollection2 == null || aCollection2.isEmpty()))
			return true;

		if (aCollection1 == null || aCollection2 == null)
			return false;

		// The size check guarantees that it2 has an element for every step of it1. The comparison
		// then follows iteration order, so [a, b] and [b, a] differ.
		if (aCollection1.size() != aCollection2.size())
			return false;

		Iterator<T> it2 = aCollection2.iterator();
		for (Iterator<T> it1 = aCollection1.iterator(); it1.hasNext();) {
			T val1 = it1.next();
			T val2 = it2.next();
			if (!CommonUtils.areEqual(val1, val2))
				return false;
		}

		return true;
	}

	public static int compareBooleans2(boolean a, boolean b) {
		// false sorts before true.
		return a == b ? 0 : a ? 1 : -1;
	}

	public static int compareStrings(String aString1, String aString2) {
		// The identity check also covers two nulls; a single null sorts first.
		if (aString1 == aString2)
			return 0;

		if (aString1 == null)
			return -1;

		if (aString2 == null)
			return 1;

		return aString1.compareTo(aString2);
	}

	public static int compareLongs2(long value1, long value2) {
		return compareLongsReversed(value1, value2);
	}

	public static int compareDates2(Date aDate1, Date aDate2) {
		if (aDate1 == null && aDate2 == null)
			return 0;

		// Nulls sort first here, and compareDatesDesc puts them last.
		if (aDate1 == null && aDate2 != null)
			return -1;

		if (aDate1 != null && aDate2 == null)
			return 1;

		return signCompareLongs(aDate1.getTime(), aDate2.getTime());
	}

	public static int compareDatesDesc(Date aDate1, Date aDate2) {
		return compareDates2(aDate1, aDate2) * -1;
	}

	public static int compareBooleansDesc(boolean aBool1, boolean aBool2) {
		return compareBooleans2(aBool1, aBool2) * -1;
	}

	/**
	 * With a comparator, entries are ordered by key, not value. Without one, MapValueComparator
	 * orders them by value, which must be Comparable. Example: {a=3, b=1} with no comparator and
	 * aAsc true yields {b=1, a=3}. Collections.sort is stable, so ties keep entrySet order.
	 */
	public static <T1, T2> LinkedHashMap<T1, T2> sortByValue(Map<T1, T2> aMap, Comparator<T1> aComparator, boolean aAsc) {
		List list = new LinkedList<Map.Entry<T1, T2>>(aMap.entrySet());
		int dir = aAsc ? 1 : -1;
		if (aComparator != null) {
			final Comparator<T1> keyComparator = aComparator;
			final int keyDir = dir;
			Collections.sort(list, new Comparator<Map.Entry<T1, T2>>() {
				@Override
				public int compare(Map.Entry<T1, T2> aEntry1, Map.Entry<T1, T2> aEntry2) {
					return keyComparator.compare(aEntry1.getKey(), aEntry2.getKey()) * keyDir;
				}
			});
		} else
			Collections.sort(list, new MapValueComparator(dir));

		// A LinkedHashMap keeps the sorted insertion order.
		LinkedHashMap<T1, T2> result = new LinkedHashMap<T1, T2>();
		for (Map.Entry<T1, T2> entry : (List<Map.Entry<T1, T2>>) list) {
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}

}
