package com.jalnetor.commons.spans;

import android.text.Spanned;

import com.jalnetor.commons.text.SpanOps;

import java.util.ArrayList;
import java.util.List;

/**
 * The span helpers of the editor ({@link com.jalnetor.editor.spans.SpanUtils}) plus span positions.
 */
public class SpanUtils extends com.jalnetor.editor.spans.SpanUtils {

	public static SpanRange getSpanRange(Spanned text, Object span) {
		return new SpanRange(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
	}

	public static List<SpanRange> getSpanRanges(Spanned text, Class<?>[] classes) {
		return new ArrayList<SpanRange>(SpanOps.getSpanRecords(text, classes));
	}

	public static String toPlainText(Spanned text) {
		return text.toString();
	}
}
