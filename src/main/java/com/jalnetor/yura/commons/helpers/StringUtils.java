package com.jalnetor.yura.commons.helpers;

/** = {@link com.jalnetor.pub.commons.utils.StringUtils} и приведение строк из ответов. */
public class StringUtils extends com.jalnetor.pub.commons.utils.StringUtils {

	/** Строка без пробелов по краям; пустая — null. */
	public static String normalize(String text) {
		if (text == null)
			return null;
		String trimmed = text.trim();
		return trimmed.length() == 0 ? null : trimmed;
	}
}
