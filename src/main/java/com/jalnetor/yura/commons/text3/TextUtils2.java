/*
 * Static string helpers built on StringUtils: emptiness and blankness tests, null-tolerant
 * conversions, splitting and joining, searches, truncation with ellipses, and readable names for
 * Android orientation and rotation constants. textBetweenTracking reads and advances a caller-held
 * position, so repeated calls can walk through one source string.
 */
package com.jalnetor.yura.commons.text3;

import android.content.res.Configuration;
import android.view.Surface;

import com.jalnetor.pub.commons.utils.StringUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.commons.utils.CollectionHelper;
import com.elmelia.holder.Holder;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import my.apache.http.Consts;

public class TextUtils2 extends StringUtils {

	public static boolean anyEmpty(CharSequence... strings) {
		// A null or empty argument list counts as empty, so anyEmpty() is true.
		if (CoreUtils.isEmptyArray(strings)) {
			return true;
		}

		for (CharSequence s : strings) {
			if (CoreUtils.isEmpty(s)) {
				return true;
			}
		}
		return false;
	}

	/** Хотя бы одна строка пуста или из одних пробелов. */
	public static boolean anyBlank(String... strings) {
		if (CoreUtils.isEmptyArray(strings)) {
			return true;
		}

		for (String s : strings) {
			if (isBlank(s)) {
				return true;
			}
		}
		return false;
	}

	public static String nullIfEmpty(String s) {
		return isNullOrEmpty(s) ? null : s;
	}

	public static String removeEmptyLines(String headers) {
		if (headers != null) {
			// split drops trailing empty pieces; a kept line gets CRLF unless it is last in the
			// array, e.g. "a\r\n\r\nb" becomes "a\r\nb".
			String[] lines = headers.split("\r\n");
			if (!CoreUtils.isEmptyArray(lines)) {
				int i = 0;
				StringBuilder b = new StringBuilder();
				for (String line : lines) {
					++i;

					if (CoreUtils.isEmptyString(line)) {
						continue;
					}
					if (CoreUtils.containsItem((Object) line, (Object) "\r\n")) {
						continue;
					}

					b.append(line);
					if (i < lines.length) {
						b.append("\r\n");
					}
				}

				return b.toString();
			}
		}

		return headers;
	}

	public static String escapeControlChars(String s) {
		if (s != null) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				// Control chars below space become their code in brackets, e.g. "a\tb" becomes
				// "a[9]b".
				if (c < ' ') {
					builder.append("[").append((int) c).append("]");
				} else {
					builder.append(c);
				}
			}

			s = builder.toString();
		}
		return s;
	}

	public static String formatWith(String s, Object... arguments) {
		// Formats only when arguments are given, so text such as "100%" passes through as it is
		// instead of being parsed as a pattern.
		return !CoreUtils.isEmptyArray(arguments) ? String.format(s, arguments) : s;
	}

	public static String fromUtf8(byte[] bytes) {
		return new String(bytes, Consts.UTF_8);
	}

	public static String upperFirstChar(String s) {
		return isNullOrEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	public static String lowerFirstChar(String s) {
		return isNullOrEmpty(s) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	public static String[] toStringArray(Collection<?> src) {
		return CoreUtils.toTypedArray(toStringList(src), String.class);
	}

	public static List<String> toStringList(Collection<?> src) {
		List<String> r = CoreUtils.newArrayList();
		// A null collection gives an empty list; null elements are skipped rather than turned into
		// "null".
		if (src == null) {
			return r;
		}

		for (Object o : src) {
			if (o == null) {
				continue;
			}

			String s = o.toString();
			r.add(s);
		}

		return r;
	}

	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}

		// trim drops every char up to space, so tabs and line breaks alone also count as blank.
		return str.trim().isEmpty();
	}

	public static String asString(CharSequence s) {
		return s == null ? null : s.toString();
	}

	public static <T> List<String> stringsOf(List<T> src) {
		List<String> r = CoreUtils.newArrayList();
		if (!CoreUtils.countDownAll(src)) {
			return r;
		}

		for (T item : src) {
			if (item == null) {
				continue;
			}
			r.add(item.toString());
		}

		return r;
	}

	public static <T> String joinItems(String separator, T... items) {
		// Null items are dropped before joining, so no "null" text appears.
		List<String> r = toStringList(CoreUtils.asListCopy(items));
		return join(r, separator);
	}

	public static List<String> splitToList(String s, String separator) {
		if (!isNullOrEmpty(s)) {
			String[] items = split(s, separator);
			if (CoreUtils.isNotEmptyArray(items)) {
				List<String> list = CoreUtils.asListCopy(items);
				return list;
			}
		}
		return CoreUtils.newArrayList();
	}

	public static boolean containsAll(String source, String... substrings) {
		// An empty substrings array returns true for any non-null source.
		if (source == null) {
			return false;
		}

		for (String substring : substrings) {
			if (!source.contains(substring)) {
				return false;
			}
		}
		return true;
	}

	public static boolean contains(String s, CharSequence substring) {
		if (s == null) {
			return false;
		}
		return s.contains(substring);
	}

	public static boolean endsWithAny(String s, String... suffixes) {
		if (s == null) {
			return false;
		}

		for (String suffix : suffixes) {
			if (s.endsWith(suffix)) {
				return true;
			}
		}

		return false;
	}

	public static boolean allEmpty(String... strings) {
		if (CoreUtils.isEmptyArray(strings)) {
			return true;
		}

		for (String s : strings) {
			if (!isNullOrEmpty(s)) {
				return false;
			}
		}
		return true;
	}

	public static String orientationName(int orientation) {
		String name;
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			name = "LANDSCAPE";
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			name = "PORTRAIT";
			break;
		case Configuration.ORIENTATION_SQUARE:
			name = "SQUARE";
			break;
		case Configuration.ORIENTATION_UNDEFINED:
			name = "UNDEFINED";
			break;

		default:
			return "UNKNOWN: " + orientation;
		}

		// The result pairs name and value, e.g. ORIENTATION_PORTRAIT gives "PORTRAIT: 1"; unlisted
		// values give "UNKNOWN: " plus the number.
		return name + ": " + orientation;
	}

	public static String rotationName(int rotation) {
		String name;
		switch (rotation) {
		case Surface.ROTATION_0:
			name = "ROTATION_0";
			break;
		case Surface.ROTATION_90:
			name = "ROTATION_90";
			break;
		case Surface.ROTATION_180:
			name = "ROTATION_180";
			break;
		case Surface.ROTATION_270:
			name = "ROTATION_270";
			break;
		default:
			return "UNKNOWN: " + rotation;
		}
		return name + ": " + rotation;
	}

	public static String textBetween(String source, String start, String end) {
		return textBetweenTracking(source, start, null, new String[] { end });
	}

	public static String textBetween(String source, String start, String... ends) {
		return textBetweenTracking(source, start, null, ends);
	}

	/**
	 * The text starts after the first start marker found from the holder's position (or at that
	 * position when start is empty) and ends at the earliest end marker, or at the string's end
	 * when none match. The holder gets the end marker's index, not the index past it. E.g. source
	 * "a[x]b[y]", start "[", end "]": the first call from 0 returns "x" and sets 3; the next
	 * returns "y" and sets 7; a third finds no "[" and returns null, leaving 7.
	 */
	public static String textBetweenTracking(String source, String start, Holder<Integer> startPositionInOut, String... ends) {
		if (source == null) {
			return null;
		}

		int a;
		if (isNullOrEmpty(start)) {
			a = startPositionInOut == null ? 0 : startPositionInOut.value;
		} else {
			int startPosition = startPositionInOut == null ? 0 : startPositionInOut.value;

			int i = source.indexOf(start, startPosition);
			if (i == -1) {
				// Start marker missing: the holder keeps its value.
				return null;
			}
			a = i + start.length();
		}

		int minEnd;
		if (CoreUtils.isEmptyArray(ends)) {
			minEnd = -1;
		} else {
			minEnd = Integer.MAX_VALUE;

			for (String end : ends) {
				int index = source.indexOf(end, a);
				minEnd = index != -1 && index < minEnd ? index : minEnd;
			}

			if (minEnd == Integer.MAX_VALUE) {
				minEnd = -1;
			}
		}

		if (minEnd == -1) {
			minEnd = source.length();
		}

		if (startPositionInOut != null) {
			startPositionInOut.value = minEnd;
		}

		// An empty span returns null, though the holder has already moved.
		if (a == minEnd) {
			return null;
		}

		String s = source.substring(a, minEnd);
		return s;
	}

	public static List<Integer> indexesOf(String source, String sub) {
		List<Integer> r = CollectionHelper.newList();

		if (isNullOrEmpty(source)) {
			return r;
		}

		int fromIndex = 0;
		while (true) {
			int i = source.indexOf(sub, fromIndex);
			// Searching resumes one past each hit, so overlaps count: "aaa" with "aa" gives [0,
			// 1]. For an empty sub, indexOf returns the length once fromIndex passes it, and the i
			// < fromIndex test ends the loop: "abc" gives [0, 1, 2, 3].
			if (i == -1 || i < fromIndex) {
				return r;
			}

			fromIndex = i + 1;
			r.add(i);
		}
	}

	public static String firstLines(String s, int count) {
		if (count < 1) {
			return null;
		}

		if (s == null) {
			return null;
		}

		// CRLF is turned into LF first so one split handles both endings; empty lines are skipped
		// and not counted, e.g. "a\r\n\r\nb\nc" with count 2 gives "a\nb".
		s = s.replace("\r\n", "\n");
		String[] lines = s.split("\n");
		if (CoreUtils.isEmptyArray(lines)) {
			return null;
		}

		int n = 0;
		StringBuilder b = new StringBuilder();
		for (String line : lines) {
			if (isNullOrEmpty(line) || line.equals("\n")) {
				continue;
			}

			if (n != 0) {
				b.append("\n");
			}

			b.append(line);

			++n;
			--count;
			if (count == 0) {
				break;
			}
		}

		return b.toString();
	}

	public static boolean isEmail(String s) {
		if (isNullOrEmpty(s)) {
			return false;
		}

		// The whole string must match, and the last part must be lowercase ASCII letters, so an
		// upper-case top-level domain fails.
		String regex = ".+@.+\\.[a-z]+";
		return Pattern.compile(regex).matcher(s).matches();
	}

	public static String withDomain(String userOrEmail, String domain) {
		// Adds "@" and the domain only when both are non-empty and the input has no "@"; e.g.
		// "user" and "d" give "user@d".
		return anyEmpty(userOrEmail, domain) || userOrEmail.contains("@") ? userOrEmail : userOrEmail + "@" + domain;
	}

	public static int lengthOf(String s) {
		return isNullOrEmpty(s) ? 0 : s.length();
	}

	public static String intToStringOrNull(int n) {
		// Zero and negatives give null.
		return n > 0 ? Integer.toString(n) : null;
	}

	public static boolean equalsNullSafe(String s1, String s2) {
		// Null and "" count as equal here.
		if (isNullOrEmpty(s1) && isNullOrEmpty(s2)) {
			return true;
		}
		return StringUtils.equals(s1, s2);
	}

	public static String ellipsizeTail(String s) {
		// Limit 15 keeps at most 12 characters plus "...".
		return ellipsizeEnd(s, 15);
	}

	public static String ellipsizeTailAlt(String s) {
		return ellipsizeEnd(s, 15);
	}

	public static String nullToText(String s) {
		return s == null ? "null" : s;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String ellipsizeEnd(String s, int limit) {
		return ellipsize(s, limit, false);
	}

	public static String ellipsizeStart(String s, int limit) {
		return ellipsize(s, limit, true);
	}

	public static String elideMiddle(String s, int keptStart, int keptFinish) {
		if (CoreUtils.isEmptyString(s)) {
			return s;
		}

		int n = s.length();

		int distance = n - (keptStart + keptFinish);
		// Shortens only when at least 4 characters would go, since "..." itself takes 3:
		// "abcdefghij" with 3 and 3 gives "abc...hij", while a 9-character string stays whole.
		if (distance < 3 + 1) {
			return s;
		}

		String finish = s.substring(n - keptFinish);
		String start = s.substring(0, keptStart);

		s = start + "..." + finish;

		return s;
	}

	public static String repeat(char c, int i) {
		// A NUL char or a zero count gives ""; a negative count skips the loop and gives "" too.
		if (c == '\0' || i == 0) {
			return "";
		}

		StringBuilder b = new StringBuilder();
		for (int k = 0; k < i; ++k) {
			b.append(c);
		}

		return b.toString();
	}

	private static String ellipsize(String s, int limit, boolean ellipsisAsPrefix) {
		if (s == null) {
			return null;
		}
		if (limit == 0) {
			return "";
		}

		int n = s.length();
		if (n <= limit) {
			return s;
		}

		// Room left for text after the 3-character ellipsis.
		int limit2 = Math.max(0, limit - 3);

		// E.g. limit 15 on a 20-character string keeps 12 chars, trims, then adds "..."; limit 3
		// leaves no room, so the string is cut to 3 chars without an ellipsis.
		if (n > 3 + 1 && limit2 >= 1) {
			if (limit2 < n) {
				if (ellipsisAsPrefix) {
					int offset = n - limit2;
					s = s.substring(offset, n);
					s = "..." + s.trim();
				} else {
					s = s.substring(0, limit2);
					s = s.trim();
					s = s + "...";
				}
			}
		} else if (ellipsisAsPrefix) {
			// Too short for an ellipsis: plain cut to the limit.
			s = s.substring(n - limit, n);
		} else {
			s = s.substring(0, limit);
		}

		// Escaping runs only on shortened strings and turns each CR or LF into two characters, so
		// the result can exceed the limit.
		s = s.replace("\r", "\\r");
		s = s.replace("\n", "\\n");

		return s;
	}

	public static String asStringNullable(CharSequence s) {
		return s == null ? null : s.toString();
	}

}
