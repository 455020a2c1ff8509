/*
 * Lists the sort orders the comparators use; fromName parses exact constant names and returns the
 * given default for null or on a logged failure.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.syncforflickr.AppLog.logException;

public enum SortOrder {
	flickr, lastUpdated, alphabetic, mostViews, mostComments;

	public static final SortOrder defaultSort = flickr;

	public static SortOrder fromName(String aName, SortOrder aDefaultValue) {
		if (aName != null)
			try {
				return SortOrder.valueOf(aName);
			} catch (Exception e) {
				logException(e);
			}
		return aDefaultValue;
	}
}
