/*
 * Orders reflected methods by simple name ignoring case; overloads share a name and so compare as
 * equal.
 */
package com.jalnetor.commons.utils;

import java.lang.reflect.Method;
import java.util.Comparator;

class MethodNameComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareMethodNames((Method) o1, (Method) o2);
	}

	public int compareMethodNames(Method o1, Method o2) {
		String n1 = o1.getName();
		String n2 = o2.getName();
		return CompareUtils.compareStringsIgnoreCaseAlt(n1, n2);
	}
}
