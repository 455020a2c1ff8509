package com.jalnetor.yura.commons.text;

import com.jalnetor.pub.commons.utils.StringUtils;

/** Строка из элементов через разделитель (= {@link StringUtils#join(Object[], String)}, разделитель впереди). */
public class Joiner {

	public static String join(String separator, Object... items) {
		return StringUtils.join(items, separator);
	}
}
