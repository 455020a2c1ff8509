/*
 * Orders reflected fields by name ignoring case, so a field named "alpha" sorts before "Beta";
 * both fields must be non-null.
 */
package com.jalnetor.commons.utils;

import java.lang.reflect.Field;
import java.util.Comparator;

class FieldNameComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareFieldNames((Field) o1, (Field) o2);
	}

	public int compareFieldNames(Field o1, Field o2) {
		String n1 = o1.getName();
		String n2 = o2.getName();
		return CompareUtils.compareStringsIgnoreCaseAlt(n1, n2);
	}
}
