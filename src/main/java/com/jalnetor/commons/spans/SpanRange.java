package com.jalnetor.commons.spans;

/**
 * A span with where it lies in its text and its flags.
 */
public class SpanRange {

	public Object span;
	public int start;
	public int end;
	public int flags;

	public SpanRange(Object span, int start, int end, int flags) {
		this.span = span;
		this.start = start;
		this.end = end;
		this.flags = flags;
	}
}
