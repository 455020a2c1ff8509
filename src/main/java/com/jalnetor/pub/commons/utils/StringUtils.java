/*
 * Null-tolerant string helpers for joining, literal splitting, null-safe comparison and case
 * changes, prefix and substring tests, truncation, case-insensitive search and blank checks. Many
 * methods answer null input with null, false, -1 or an empty result. The primitive-array joins,
 * joinWithoutNulls, toNonBreaking, getCharAt, setCharAt and capitalize use their argument directly
 * and throw on null.
 */
package com.jalnetor.pub.commons.utils;

import com.jalnetor.pub.clouds.utils.http.PU;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Each item after the first gets a delimiter before it, and a null item adds no text but still
	 * counts, so [a, null, b] with "," gives "a,,b"; a null iterable gives "".
	 */
	public static <T> String join(Iterable<T> iterable, String delimiter) {
		if (iterable != null) {
			StringBuilder sb = new StringBuilder();
			boolean noFirst = false;

			for (T item : iterable) {
				if (noFirst) {
					sb.append(delimiter);
				}

				if (item != null) {
					sb.append(item);
				}

				noFirst = true;
			}

			return sb.toString();
		} else {
			return "";
		}
	}

	public static <T> String join(T[] iterable, String delimiter) {
		return PU.isEmpty(iterable) ? "" : join(PU.asList(iterable), delimiter);
	}

	/**
	 * The delimiter is added once the builder holds text, which works because every int prints at
	 * least one character: {1, 2, 3} with "-" gives "1-2-3".
	 */
	public static String join(int[] iterable, String delimiter) {
		StringBuilder sb = new StringBuilder();

		for (int item : iterable) {
			if (sb.length() != 0) {
				sb.append(delimiter);
			}
			sb.append(item);
		}

		return sb.toString();
	}

	public static String join(long[] iterable, String delimiter) {
		StringBuilder sb = new StringBuilder();

		for (long item : iterable) {
			if (sb.length() != 0) {
				sb.append(delimiter);
			}
			sb.append(item);
		}

		return sb.toString();
	}

	/**
	 * Nulls are skipped with no delimiter, so [a, null, b] with "," gives "a,b"; an item whose
	 * text is empty also leaves the builder empty, so the next item gets no delimiter before it.
	 */
	public static <T> String joinWithoutNulls(T[] iterable, String delimiter) {
		StringBuilder sb = new StringBuilder();

		for (T item : iterable) {
			if (item == null) {
				continue;
			}

			if (sb.length() != 0) {
				sb.append(delimiter);
			}

			sb.append(item);
		}

		return sb.toString();
	}

	/**
	 * Pattern.quote treats key literally, not as a regex, and limit -1 keeps trailing empty parts,
	 * so "a,,b," split on "," yields a, "", b, "".
	 */
	public static String[] split(String s, String key) {
		if (s == null) {
			return new String[] {};
		}

		String[] parts = s.split(Pattern.quote(key), -1);
		return parts;
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
	
	public static boolean isNullOrEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/**
	 * A null s matches a null entry, and no values at all gives false.
	 */
	public static boolean equalsIgnoreCaseOneOf(String s, String... values) {
		boolean isFound = false;
		for (String value : values) {
			if (equalsIgnoreCase(s, value)) {
				isFound = true;
				break;
			}
		}
		return isFound;
	}

	public static boolean equalsIgnoreCaseOneOf(String s, List<String> values) {
		boolean isFound = false;
		for (String value : values) {
			if (equalsIgnoreCase(s, value)) {
				isFound = true;
				break;
			}
		}
		return isFound;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		if (a == null && b == null) {
			return true;
		}

		if (a == null || b == null) {
			return false;
		}

		return a.equalsIgnoreCase(b);
	}

	public static boolean equals(String a, String b) {
		if (a == null && b == null) {
			return true;
		}

		if (a == null || b == null) {
			return false;
		}

		return a.equals(b);
	}

	public static String toLowerCase(String s) {
		if (s == null) {
			return null;
		}

		return s.toLowerCase();
	}

	public static String toUpperCase(String s) {
		if (s == null) {
			return null;
		}

		return s.toUpperCase();
	}

	public static boolean equalsOnOf(String s, String... values) {
		boolean isFound = false;
		for (String value : values) {
			if (equals(s, value)) {
				isFound = true;
				break;
			}
		}

		return isFound;
	}

	/**
	 * A negative length makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String trimAt(String s, int length) {
		if (s == null) {
			return null;
		}
		return s.substring(0, Math.min(length, s.length()));
	}

	public static String trimAt(StringBuilder s, int length) {
		if (s == null) {
			return null;
		}
		return s.substring(0, Math.min(length, s.length()));
	}

	public static boolean startsWith(String s, String... values) {
		if (s == null) {
			return false;
		}

		boolean isFound = false;
		for (String value : values) {
			if (s.startsWith(value)) {
				isFound = true;
				break;
			}
		}

		return isFound;
	}

	public static boolean endsWith(String s, String value) {
		if (s == null) {
			return false;
		}

		return s.endsWith(value);
	}

	public static boolean contains(String s, String value) {
		if (s == null) {
			return false;
		}

		return s.contains(value);
	}

	public static String trim(String s) {
		if (s == null) {
			return null;
		}

		return s.trim();
	}

	public static char[] toCharArray(String s) {
		if (s == null) {
			return new char[] {};
		}

		return s.toCharArray();
	}

	/**
	 * Char 160 is the Unicode no-break space.
	 */
	public static String toNonBreaking(String s) {
		return s.replace(' ', (char) 160);
	}

	/**
	 * Tries each start from 0 to str.length() - searchStr.length(); an empty searchStr matches at
	 * 0, and a longer one gives false.
	 */
	public static boolean containsIgnoreCase(String str, String searchStr) {
		if (str == null || searchStr == null) {
			return false;
		}
		int len = searchStr.length();
		int max = str.length() - len;
		for (int i = 0; i <= max; i++) {
			if (str.regionMatches(true, i, searchStr, 0, len))
				return true;
		}
		return false;
	}

	public static int indexOfIgnoreCase(String s, String subString) {
		return indexOfIgnoreCase(s, subString, 0);
	}

	public static int indexOfIgnoreCase(String s, String subString, int start) {
		if (s == null || subString == null) {
			return -1;
		}

		// padding cause endIndex is not included!
		int padding = 1;
		int max = s.length();
		// For s "abcd" and subString "CD", endIndex = 4 - 2 + 1 = 3, so i tries 0, 1, 2 and
		// matches at 2.
		int endIndex = max - subString.length() + padding;

		if (start < 0) {
			start = 0;
		}

		if (start > endIndex) {
			return -1;
		}

		// an empty substring matches at the start position
		if (subString.length() == 0) {
			return start;
		}

		for (int i = start; i < endIndex; i++) {
			boolean isFound = s.regionMatches(true, i, subString, 0, subString.length());

			if (isFound) {
				return i;
			}
		}

		return -1;
	}

	public static String replace(String s, CharSequence oldChar, CharSequence newChar) {
		if (s == null) {
			return null;
		}

		return s.replace(oldChar, newChar);
	}

	public static char getCharAt(String s, int index) {
		return s.charAt(index);
	}

	/**
	 * Works on a copy of the chars; an index outside the string throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String setCharAt(String s, int index, char ch) {
		char[] chars = s.toCharArray();
		chars[index] = ch;
		return new String(chars);
	}

	/**
	 * An empty string throws from charAt(0).
	 */
	public static String capitalize(String s) {
		return setCharAt(s, 0, Character.toUpperCase(getCharAt(s, 0)));
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/**
	 * Whitespace follows Character.isWhitespace, which excludes the char 160 that toNonBreaking
	 * inserts.
	 */
	public static boolean isBlank(String s) {
		if (s == null) {
			return true;
		}

		if (s.length() == 0) {
			return true;
		}

		for (int i = 0, n = s.length(); i < n; ++i) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	public static String head(String s, int length) {
		if (s == null) {
			return null;
		}

		return s.substring(0, Math.min(length, s.length()));
	}

	/**
	 * Takes the delimiter first, unlike the other join overloads.
	 */
	public static String join(String delimiter, String... values) {
		return join(values, delimiter);
	}

	/**
	 * Matches the -1 that indexOfIgnoreCase returns when nothing is found.
	 */
	public static final int INDEX_NOT_FOUND = -1;
}
