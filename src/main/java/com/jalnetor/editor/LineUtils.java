package com.jalnetor.editor;

import android.text.Spanned;
import android.text.style.BulletSpan;

import com.jalnetor.commons.text.SpanOps;
import com.jalnetor.commons.text.SpanRecord;

import java.util.List;

public class LineUtils {

	/** The line spans that undo/redo saves and puts back as they were. */
	public static final Class<?>[] BULLET_CLASSES = { BulletSpan.class };

	/**
	 * @return the index of the line break that ends the line holding {@code position}, or the text's length on
	 *         the last line.
	 */
	public static int findLineEnd(CharSequence text, int position) {
		int length = text.length();
		for (int i = Math.max(position, 0); i < length; i++) {
			if (text.charAt(i) == '\n') {
				return i;
			}
		}
		return length;
	}

	public static List<SpanRecord> captureSpans(Spanned text) {
		return SpanOps.getSpanRecords(text, BULLET_CLASSES);
	}
}
