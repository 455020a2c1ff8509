/*
 * Orders span ranges by ascending start offset, so the bullet passes can walk them front to back
 * and track the shifts their edits cause.
 */
package com.jalnetor.editor.bullets;

import com.jalnetor.commons.spans.SpanRange;
import com.jalnetor.commons.utils.CompareUtils;

import java.util.Comparator;

class LineStartComparator implements Comparator<SpanRange> {

	@Override
	public int compare(SpanRange o1, SpanRange o2) {
		return compareStart(o1, o2);
	}

	public int compareStart(SpanRange o1, SpanRange o2) {
		return CompareUtils.signCompareInts(o1.start, o2.start);
	}
}
