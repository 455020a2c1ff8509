package com.jalnetor.yura.commons.helpers;

public class TextCodec {

	/**
	 * Значение машинного тега в том виде, в каком его хранит Flickr: без пробелов по краям и без кавычек,
	 * которыми значение с пробелами окружают при вводе. Повторное кодирование ничего не меняет.
	 */
	public static String encode(String value) {
		if (value == null)
			return null;
		String s = value.trim();
		if (s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')
			s = s.substring(1, s.length() - 1).trim();
		return s;
	}
}
