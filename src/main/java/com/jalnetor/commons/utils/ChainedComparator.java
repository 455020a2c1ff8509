/*
 * Combines several comparators into one: they are tried in list order and the first non-zero
 * result decides, giving 0 when all agree or the list is empty.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;
import java.util.List;

class ChainedComparator implements Comparator {
	private final List comparators;

	ChainedComparator(final List aComparators) {
		this.comparators = aComparators;
	}

	@Override
	public int compare(final Object a, final Object b) {
		// The first non-zero value wins!
		int result = 0;

		for (Comparator c : (List<Comparator>) comparators) {
			result = c.compare(a, b);

			if (result != 0)
				break;
		}

		return result;
	}
}
