package com.jalnetor.editor.spans;

public class SpanFlags {

	/**
	 * Spans the input method puts on the word being composed (its underline) are not the user's styling.
	 */
	public static boolean isExcluded(int flags) {
		return SpanUtils.hasFlag(flags);
	}
}
