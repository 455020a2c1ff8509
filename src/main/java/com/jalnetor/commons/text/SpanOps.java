package com.jalnetor.commons.text;

import android.text.Spanned;

import com.jalnetor.commons.diagnostic.Track;

import java.util.ArrayList;
import java.util.List;

public class SpanOps {

	/**
	 * @return the spans of the text that are of any of the classes, each with its position and flags, in the
	 *         order the text keeps them.
	 */
	public static List<SpanRecord> getSpanRecords(Spanned text, Class<?>... classes) {
		List<SpanRecord> records = new ArrayList<SpanRecord>();
		for (Object span : text.getSpans(0, text.length(), Object.class)) {
			for (Class<?> cls : classes) {
				if (cls.isInstance(span)) {
					records.add(new SpanRecord(span, text.getSpanStart(span), text.getSpanEnd(span),
							text.getSpanFlags(span)));
					break;
				}
			}
		}
		return records;
	}

	/** Writes every span of the text with its range and flags to the "Editor" log. */
	public static void dumpSpans(Spanned text) {
		Track.it(String.format("spans of '%s':", text), "Editor");
		for (Object span : text.getSpans(0, text.length(), Object.class)) {
			Track.it(String.format("  %s [%s, %s) flags = 0x%x", span.getClass().getSimpleName(), text.getSpanStart(span),
					text.getSpanEnd(span), text.getSpanFlags(span)), "Editor");
		}
	}
}
