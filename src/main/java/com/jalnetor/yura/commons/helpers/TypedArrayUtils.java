/*
 * Reads an integer attribute from a TypedArray, using aDefValue when the attribute is absent, and
 * maps it to a constant of the given enum through EnumUtils.byIndex.
 */
package com.jalnetor.yura.commons.helpers;

import android.content.res.TypedArray;

public class TypedArrayUtils {

	public static <T extends Enum<T>> T getEnumAttr(TypedArray aArray, int aAttr, int aDefValue, Class<T> aClass) {
		int index = aArray.getInt(aAttr, aDefValue);
		return EnumUtils.byIndex(aClass, index);
	}
}
