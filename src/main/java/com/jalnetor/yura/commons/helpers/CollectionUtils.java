/*
 * Static helpers for arrays, lists, sets and maps that mostly build new containers rather than
 * change their inputs; moveFirst and filterOutList take items out of the source only when asked.
 * Emptiness checks, list creation and equality go through CoreUtils, and empty input usually gives
 * back the input or an empty result. A hex formatter for byte arrays sits alongside.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.collections.BaseCollectionUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.ReflectionUtils;
import com.jalnetor.yura.commons.helpers.interfaces.Matcher2;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils extends BaseCollectionUtils {

	@SuppressWarnings({ "unchecked", "varargs" })
	public static <T> T[] newFilledArray(T aValue, Class<T> aType, int aCount) {
		T[] array = ReflectionUtils.newArray(aType, aCount);
		for (int i = 0; i < aCount; i++)
			array[i] = aValue;
		return array;
	}

	@SafeVarargs
	public static <T> List<T> removeItems(List<T> aSrc, T... aRemove) {
		if (CoreUtils.isEmptyList(aSrc))
			return aSrc;
		if (CoreUtils.isEmptyArray(aRemove))
			return aSrc;
		List<T> src = CoreUtils.newArrayList(aSrc);
		for (T item : aRemove)
			src.remove(item);
		return src;
	}

	/**
	 * Keeps null apart from empty: null gives null, and an empty collection gives a fresh empty
	 * list.
	 */
	public static <T> List<T> toListOrNull(Collection<?> aCollection) {
		if (aCollection == null)
			return null;
		return copyToList(aCollection);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> copyToList(Collection<?> aCollection) {
		if (CoreUtils.isEmptyCollection(aCollection))
			return CoreUtils.newList();
		int s = aCollection.size();
		List<T> list = CoreUtils.newListWithCapacity(s);
		for (Object object : aCollection)
			list.add((T) object);
		return list;
	}

	/**
	 * The elements must be mutually comparable. Collections.sort is stable, so equal elements keep
	 * their order.
	 */
	public static <T extends Comparable<? super T>> T[] sortedArray(T[] aArray, Class<T> aType) {
		List<T> list = CoreUtils.asList(aArray);
		Collections.sort(list);
		return CoreUtils.toTypedArray(list, aType);
	}

	public static <T> boolean containsItem(T[] aArray, T aItem) {
		return indexOfItem(aArray, aItem) != -1;
	}

	/**
	 * Returns the first index whose element CoreUtils.areEqual matches. Returns -1 when nothing
	 * matches or when CommonUtils.isEmptyArray reports the array empty.
	 */
	public static <T> int indexOfItem(T[] aArray, T aItem) {
		if (CommonUtils.isEmptyArray(aArray))
			return -1;
		for (int i = 0; i < aArray.length; i++) {
			T t = aArray[i];
			if (CoreUtils.areEqual(t, aItem))
				return i;
		}
		return -1;
	}

	@SuppressWarnings({ "unchecked", "SuspiciousSystemArraycopy" })
	public static <T> T[] concatArrays(T[] aArray1, T[] aArray2) {
		int length1 = aArray1.length;
		int length2 = aArray2.length;

		// The result takes its component type from aArray1's runtime class. Joining a String[]
		// with an Object[] that holds non-strings therefore throws ArrayStoreException in the
		// second arraycopy.
		T[] array = (T[]) Array.newInstance(aArray1.getClass().getComponentType(), length1 + length2);
		System.arraycopy(aArray1, 0, array, 0, length1);
		System.arraycopy(aArray2, 0, array, length1, length2);
		return array;
	}

	/**
	 * Keeps the first occurrence of each item, in order; for example [b, a, b, c] becomes [b, a,
	 * c]. list.contains makes this quadratic in the list size.
	 */
	public static <T> List<T> distinct(List<T> aItems) {
		if (CoreUtils.isEmptyList(aItems))
			return CoreUtils.toList(aItems);
		List<T> list = CoreUtils.newList();
		for (T item : aItems) {
			if (list.contains(item))
				continue;
			list.add(item);
		}
		return list;
	}

	/**
	 * Unboxing each element throws NullPointerException if the list holds a null.
	 */
	public static final int[] toIntArray(List<Integer> aList) {
		int out[] = new int[aList.size()];
		for (int i = 0; i < out.length; i++) {
			int value = aList.get(i);
			out[i] = value;
		}
		return out;
	}

	/**
	 * Deals items round-robin in the set's iteration order, so 5 items into 2 sets gives sizes 3
	 * and 2. With an aCount of 0 and a non-empty set, the first store at sets[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static <T> Set<T>[] partitionSets(Set<T> aSet, int aCount) {
		@SuppressWarnings({ "unchecked", "deprecation" })
		Set<T>[] sets = (Set<T>[]) CoreUtils.cast(new Set<?>[aCount]);
		for (int i = 0; i < aCount; i++)
			sets[i] = CoreUtils.newSet();

		int no = 0;
		for (T item : aSet) {
			sets[no].add(item);

			no++;
			no %= aCount;
		}

		return sets;
	}

	/**
	 * Checks identity first, then nulls, then size, then compares values with CoreUtils.areEqual
	 * for each key of aMap1 only.
	 */
	public static <T1, T2> boolean mapsEqual(Map<T1, T2> aMap1, Map<T1, T2> aMap2) {
		if (aMap1 == aMap2)
			return true;
		if (aMap1 == null)
			return false;
		if (aMap2 == null)
			return false;
		if (aMap1.size() != aMap2.size())
			return false;

		Set<T1> keys = aMap1.keySet();
		for (T1 key : keys) {
			T2 value1 = aMap1.get(key);
			T2 value2 = aMap2.get(key);
			if (!CoreUtils.areEqual(value1, value2))
				return false;
		}

		return true;
	}

	/**
	 * Copies up to aCount leading items into aOut and returns how many were copied; an aCount of 5
	 * on a 3-item list moves 3. With aRemove, the iterator deletes them from aIn, which must then
	 * support removal.
	 */
	public static final <T> int moveFirst(List<T> aIn, List<T> aOut, int aCount, boolean aRemove) {
		int count = Math.min(aCount, aIn.size());
		if (count == 0)
			return 0;
		Iterator<T> iter = aIn.iterator();
		int left = count;
		while (left > 0) {
			left--;
			T t = iter.next();
			aOut.add(t);
			if (aRemove)
				iter.remove();
		}
		return count;
	}

	public static final <T> List<T> filterOut(List<T> aList, Matcher2<T> aSkip) {
		return filterOutList(aList, aSkip, false);
	}

	/**
	 * Items that aSkip matches are left out of the result. Every other item is copied, and with
	 * aRemove it is also taken out of aList, so aList keeps only the matched items. A null aList
	 * gives an empty list.
	 */
	public static final <T> List<T> filterOutList(List<T> aList, Matcher2<T> aSkip, boolean aRemove) {
		List<T> l = CoreUtils.newList();
		if (aList == null)
			return l;
		Iterator<T> iter = aList.iterator();
		while (iter.hasNext()) {
			T t = iter.next();
			if (aSkip.matches(t))
				continue;
			l.add(t);
			if (aRemove)
				iter.remove();
		}
		return l;
	}

	/**
	 * Returns null for null or empty input.
	 */
	public static String toHex(byte[] aBytes) {
		if (aBytes == null)
			return null;
		if (aBytes.length == 0)
			return null;

		// With signum 1, BigInteger reads the bytes as an unsigned magnitude and drops leading
		// zeros. The padding loop restores two digits per byte: {0x00, 0x0F} gives "f", then
		// "000f".
		String str = new BigInteger(1, aBytes).toString(16);
		// Pad with leading zeros
		//
		while (str.length() < aBytes.length * 2)
			str = "0" + str;

		return str;
	}
}
