package com.jalnetor.yura.commons.text3;

import java.io.UnsupportedEncodingException;

public class UnicodeUnescaper {

	public static String decodeUnicode(String original, String charsetName) {
		int i = original.indexOf("\\u");
		String result = original;
		while (i != -1) {
			// Four hex digits must follow the backslash-u; anything shorter or non-hex is left as
			// is, and the search moves on.
			if (i + 6 > result.length() || !result.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
				i = result.indexOf("\\u", i + 1);
				continue;
			}
			String temp = result.substring(i, i + 6);
			String hex = temp.substring(2, 6);
			int code = Integer.parseInt(hex, 16);
			result = result.replace(temp, "" + (char) code);
			i = result.indexOf("\\u", Math.max(0, i - 1));
		}

		try {
			// The text is encoded into charsetName and decoded with the platform default charset;
			// a null charset returns the text unchanged.
			return charsetName != null ? new String(result.getBytes(charsetName)) : result;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String decodeUnicode(String original) {
		return decodeUnicode(original, null);
	}

}
