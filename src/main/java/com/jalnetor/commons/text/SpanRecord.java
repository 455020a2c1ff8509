package com.jalnetor.commons.text;

import com.jalnetor.commons.spans.SpanRange;

/**
 * A span as it stood when recorded (for undo): the span, its start, end and flags.
 */
public class SpanRecord extends SpanRange {

	public SpanRecord(Object span, int start, int end, int flags) {
		super(span, start, end, flags);
	}
}
