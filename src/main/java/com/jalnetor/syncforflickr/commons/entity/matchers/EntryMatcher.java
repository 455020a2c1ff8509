/*
 * Predicate deciding whether a single Photo matches.
 */
package com.jalnetor.syncforflickr.commons.entity.matchers;

import com.jalnetor.syncforflickr.entity.Photo;

public interface EntryMatcher {
	boolean matches(Photo aPhoto);
}
