package com.jalnetor.commons.utils;

import java.util.List;

/** = коллекции {@link CommonUtils}: новый список и список из массива. */
public class CollectionHelper {

	public static <T> List<T> newList() {
		return CommonUtils.newArrayList();
	}

	@SafeVarargs
	public static <T> List<T> toList(T... items) {
		return CommonUtils.newArrayList(items);
	}
}
