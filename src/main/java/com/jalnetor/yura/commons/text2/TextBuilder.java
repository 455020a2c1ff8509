/*
 * Wraps a StringBuilder with chainable appends, inserts and deletes, plus helpers for spacing,
 * localized resources and conditional appends. A mark records a length, so callers can later check
 * whether text was added since. All methods work on one builder owned by the instance.
 */
package com.jalnetor.yura.commons.text2;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Arrays;

public class TextBuilder {
	private StringBuilder builder;

	public TextBuilder() {
		builder = new StringBuilder();
	}

	public TextBuilder(int capacity) {
		builder = new StringBuilder(capacity);
	}

	public TextBuilder(CharSequence seq) {
		builder = new StringBuilder(seq);
	}

	public TextBuilder(String str) {
		builder = new StringBuilder(str);
	}

	/**
	 * A tab here is five spaces, not a tab character.
	 */
	public TextBuilder appendTab() {
		append("     ");
		return this;
	}

	public TextBuilder appendTabs(int count) {
		for (int i = 0; i < count; i++) {
			appendTab();
		}
		return this;
	}

	public TextBuilder appendSpace() {
		append(" ");
		return this;
	}

	public TextBuilder appendComma() {
		append(",");
		return this;
	}

	public TextBuilder appendPeriod() {
		append(".");
		return this;
	}

	/**
	 * Length saved by setMark; 0 until setMark is first called.
	 */
	private int mark;

	public TextBuilder setMark() {
		mark = length();
		return this;
	}

	/**
	 * Compares lengths only, so a delete followed by an append of equal size counts as unchanged.
	 */
	public boolean changedSinceMark() {
		return length() != mark;
	}

	public TextBuilder appendNewline() {
		append("\n");
		return this;
	}

	/**
	 * lastChar gives 0 when empty, so an empty builder receives a newline.
	 */
	public TextBuilder ensureNewline() {
		if (!CoreUtils.areEqual(lastChar(), '\n')) {
			appendNewline();
		}
		return this;
	}

	public char charAt(int index) {
		return builder.charAt(index);
	}

	public char lastChar() {
		if (isEmpty()) {
			return 0;
		}
		return charAt(length() - 1);
	}

	public boolean isEmpty() {
		return length() == 0;
	}

	/**
	 * The resource helpers append the string ResourceHelper returns for the id.
	 */
	public TextBuilder appendResource(int id) {
		return append(ResourceHelper.getString(id));
	}

	public TextBuilder appendResourceFormatted(int id, Object... args) {
		return append(ResourceHelper.getFormattedString(id, args));
	}

	public TextBuilder appendResourceText(int id) {
		return append(ResourceHelper.getText(id));
	}

	public TextBuilder appendResourceAlt(int id) {
		return append(ResourceHelper.getAltText(id));
	}

	public int length() {
		return builder.length();
	}

	public TextBuilder append(boolean b) {
		builder.append(b);
		return this;
	}

	public TextBuilder append(char c) {
		builder.append(c);
		return this;
	}

	/**
	 * Appends the decimal form of i.
	 */
	public TextBuilder appendInt(int i) {
		builder.append(i);
		return this;
	}

	public TextBuilder append(long lng) {
		builder.append(lng);
		return this;
	}

	public TextBuilder append(float f) {
		builder.append(f);
		return this;
	}

	public TextBuilder append(double d) {
		builder.append(d);
		return this;
	}

	public TextBuilder append(Object obj) {
		builder.append(obj);
		return this;
	}

	public TextBuilder append(String str) {
		builder.append(str);
		return this;
	}

	public TextBuilder append(StringBuffer sb) {
		builder.append(sb);
		return this;
	}

	public TextBuilder append(char[] str) {
		builder.append(str);
		return this;
	}

	public TextBuilder append(char[] str, int offset, int len) {
		builder.append(str, offset, len);
		return this;
	}

	public TextBuilder append(CharSequence s) {
		builder.append(s);
		return this;
	}

	public TextBuilder append(CharSequence s, int start, int end) {
		builder.append(s, start, end);
		return this;
	}

	/**
	 * Formats with String.format using the default locale.
	 */
	public TextBuilder appendFormatted(String format, Object... args) {
		return append(String.format(format, args));
	}

	/**
	 * Counts the leading values that are non-empty as text, up to the first empty one. It then
	 * formats those values with the pattern at index count minus one. Values and patterns must be
	 * non-null and of equal length, or IllegalStateException is thrown.
	 */
	public TextBuilder appendFirstNonEmpty(Object[] values, String[] patterns) {
		if (values == null || patterns == null || values.length != patterns.length) {
			throw new IllegalStateException();
		}
		int n = 0;
		for (Object value : values) {
			String text = CoreUtils.toStringOrNull(value);
			if (CoreUtils.isEmptyText(text)) {
				// Stops at the first empty value, so later values are ignored even if filled. For
				// {"a", "b", null} with three patterns, n is 2.
				break;
			}
			n++;
		}
		if (n == 0) {
			return this;
		}
		// With n = 2, patterns[1] is formatted with "a" and "b".
		String pattern = patterns[n - 1];
		Object[] args = Arrays.copyOf(values, n);
		String formatted = String.format(pattern, args);
		return append(formatted);
	}

	public TextBuilder appendCodePoint(int codePoint) {
		builder.appendCodePoint(codePoint);
		return this;
	}

	public TextBuilder delete(int start, int end) {
		builder.delete(start, end);
		return this;
	}

	public TextBuilder deleteCharAt(int index) {
		builder.deleteCharAt(index);
		return this;
	}

	public TextBuilder insert(int offset, boolean b) {
		builder.insert(offset, b);
		return this;
	}

	public TextBuilder insert(int offset, char c) {
		builder.insert(offset, c);
		return this;
	}

	/**
	 * Inserts the decimal form of i at offset.
	 */
	public TextBuilder insertInt(int offset, int i) {
		builder.insert(offset, i);
		return this;
	}

	public TextBuilder insert(int offset, long l) {
		builder.insert(offset, l);
		return this;
	}

	public TextBuilder insert(int offset, float f) {
		builder.insert(offset, f);
		return this;
	}

	public TextBuilder insert(int offset, double d) {
		builder.insert(offset, d);
		return this;
	}

	public TextBuilder insert(int offset, Object obj) {
		builder.insert(offset, obj);
		return this;
	}

	public TextBuilder insert(int offset, String str) {
		builder.insert(offset, str);
		return this;
	}

	public TextBuilder insert(int offset, char[] str) {
		builder.insert(offset, str);
		return this;
	}

	public TextBuilder insert(int index, char[] str, int offset, int len) {
		builder.insert(index, str, offset, len);
		return this;
	}

	public TextBuilder insert(int dstOffset, CharSequence s) {
		builder.insert(dstOffset, s);
		return this;
	}

	public TextBuilder insert(int dstOffset, CharSequence s, int start, int end) {
		builder.insert(dstOffset, s, start, end);
		return this;
	}

	public TextBuilder replace(int start, int end, String str) {
		builder.replace(start, end, str);
		return this;
	}

	public TextBuilder reverse() {
		builder.reverse();
		return this;
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	/**
	 * Returns whether anything was appended; null and empty text append nothing.
	 */
	public boolean appendIfNotEmpty(Object value) {
		String text = CoreUtils.toStringOrNull(value);
		if (CoreUtils.isEmptyText(text)) {
			return false;
		}

		append(text);
		return true;
	}

	/**
	 * Skips the append when the current text already ends with value, which prevents a repeated
	 * separator.
	 */
	public TextBuilder appendIfDifferent(String value) {
		if (CoreUtils.endsWithSafe(toString(), value)) {
			return this;
		}
		return append(value);
	}

}
