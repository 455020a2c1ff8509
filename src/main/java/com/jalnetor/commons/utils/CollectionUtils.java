/*
 * Converts between collections, arrays and lists, passing null through as null except in asList,
 * which turns it into an empty list.
 */
package com.jalnetor.commons.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

	public static <T> T[] toTypedArray(Class<T> aType, Collection<T> aCollection) {
		if (aCollection == null)
			return null;

		// The array is sized to the collection, so toArray fills it in place rather than
		// allocating another one.
		T[] T_LIST = ReflectionUtils.newArray(aType, aCollection.size());
		aCollection.toArray(T_LIST);

		return T_LIST;
	}

	public static String[] toStringArray(Collection<String> aCollection) {
		if (aCollection == null)
			return null;

		String[] S_LIST = new String[aCollection.size()];
		aCollection.toArray(S_LIST);

		return S_LIST;
	}

	public static <T> ArrayList<T> toArrayList(T... aValues) {
		ArrayList<T> result = aValues == null ? null : new ArrayList<T>();

		if (aValues == null)
			return result;

		for (T t : aValues)
			result.add(t);

		return result;
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by aValues, so set writes through to the array
	 * while add or remove throw.
	 */
	public static <T> List<T> asList(T... aValues) {
		if (aValues == null)
			return Collections.emptyList();

		return Arrays.asList(aValues);
	}
}
