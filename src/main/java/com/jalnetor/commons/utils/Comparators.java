package com.jalnetor.commons.utils;

import com.jalnetor.commons.appchooser.AppEntry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Shared stateless comparators. Each is a raw Comparator stored in a typed constant, so an element
 * of the wrong type fails with ClassCastException at compare time.
 */
public interface Comparators {
	/**
	 * The STRING_ORDER constant is a Comparator that compares two given String
	 * instances but ignores the string letter case.
	 */
	static final Comparator<String> STRING_ORDER = new CaseInsensitiveStringComparator();
	/**
	 * The STRING_ORDER_ALT constant is also a Comparator that compares two
	 * given String instances with ignoring a string letter case. It acts
	 * exactly like the {@link #STRING_ORDER} Comparator.
	 */
	static final Comparator<String> STRING_ORDER_ALT = new StringOrderComparator();
	/**
	 * The INT_ORDER constant is a Comparator that compares two given Integer
	 * instances.
	 */
	static final Comparator<Integer> INT_ORDER = new IntegerComparator();
	/**
	 * The INT_ORDER_DESC constant is a Comparator that compares two given
	 * Integer instances <b>in an ascending order</b>.
	 */
	static final Comparator<Integer> INT_ORDER_DESC = new IntegerDescComparator();
	/**
	 * The INT_ORDER_ALT constant is also a Comparator that compares two given
	 * Integer instances <b>in an ascending order</b>. It acts exactly like the
	 * {@link #INT_ORDER} Comparator.
	 */
	static final Comparator<Integer> INT_ORDER_ALT = new IntegerAltComparator();
	/**
	 * Larger integers sort first, e.g. comparing 5 with 3 gives -1.
	 */
	static final Comparator<Integer> INT_ORDER_REVERSED = new IntegerReversedComparator();
	/**
	 * The FILE_NAME_ORDER constant is a Comparator that compares two given File
	 * instances. The comparison is done on the string file names.
	 */
	static final Comparator<File> FILE_NAME_ORDER = new FileNameComparator();
	/**
	 * The ITEM_ORDER constant is a Comparator that compares two given Item
	 * instances. The comparison is done on a string representation of the item
	 * names.
	 */
	static final Comparator<AppEntry> ITEM_ORDER = new ItemComparator();
	/**
	 * The FIELD_NAME_ORDER is a Comparator that compares two given {@link Field}
	 * instances by names. The comparison is done on a string-typed field names
	 * and the string comparison ignores a string case.
	 */
	static final Comparator<Field> FIELD_NAME_ORDER = new FieldNameComparator();
	/**
	 * The METHOD_NAME_ORDER is a Comparator that compares two given {@link Method}
	 * instances by names. The comparison is done on a string-typed method names
	 * and the string comparison ignores a string case.
	 */
	static final Comparator<Method> METHOD_NAME_ORDER = new MethodNameComparator();
}
