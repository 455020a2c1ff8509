/*
 * Holds the comparators' sortOrder; setSortOrder stores it and returns this as the caller's
 * subclass type, which allows chaining.
 */
package com.jalnetor.syncforflickr.entity.sort;

import com.jalnetor.syncforflickr.entity.types.SortOrder;

public class SortBase {

	protected SortOrder sortOrder;

	public <T extends SortBase> T setSortOrder(SortOrder aSortOrder) {
		sortOrder = aSortOrder;
		return (T) this;
	}
}
