/*
 * Null-tolerant boolean tests plus conversions between booleans, 0/1 ints and the strings "1" and
 * "0".
 */
package com.jalnetor.yura.commons.helpers;

public class BooleanUtils {

	/**
	 * A null array gives false, but an empty one gives true because no element is true.
	 */
	public static boolean noneTrue(boolean... values) {
		if (values == null)
			return false;
		for (boolean value : values) {
			if (value)
				return false;
		}
		return true;
	}

	/**
	 * Same null and empty rules as noneTrue: null gives false, and empty gives true.
	 */
	public static boolean allTrue(boolean... values) {
		if (values == null)
			return false;
		for (boolean value : values) {
			if (!value)
				return false;
		}
		return true;
	}

	public static boolean isTrue(Boolean boo) {
		if (boo != null)
			return boo;
		return false;
	}

	/**
	 * Differs from isNotTrue only on null: isFalse(null) is false, isNotTrue(null) is true.
	 */
	public static boolean isFalse(Boolean boo) {
		if (boo != null)
			return !boo;
		return false;
	}

	public static boolean isNotTrue(Boolean boo) {
		if (boo != null)
			return !boo;
		return true;
	}

	public static int toInt(boolean value) {
		return value ? 1 : 0;
	}

	public static String toBitString(boolean aValue) {
		return aValue ? "1" : "0";
	}

	public static boolean parseBoolean(String aString) {
		return parseBooleanOr(aString, false);
	}

	/**
	 * Only "1" and "0" are recognized; any other text, such as "true", gives aDefaultValue.
	 */
	public static boolean parseBooleanOr(String aString, boolean aDefaultValue) {
		if (CoreUtils.areEqual((Object) aString, (Object) "1"))
			return true;
		if (CoreUtils.areEqual((Object) aString, (Object) "0"))
			return false;

		return aDefaultValue;
	}

	public static boolean isNonZero(int aValue) {
		return aValue != 0;
	}

}
