/*
 * Orders groups by the sortOrder inherited from SortBase for use as a raw Comparator; compare
 * casts both arguments, so every element must be a Group.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import java.util.Comparator;

import com.jalnetor.syncforflickr.entity.sort.SortBase;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;

public class GroupSortComparator extends SortBase implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		return compareGroups((Group) a, (Group) b);
	}

	public int compareGroups(Group a, Group b) {
		// These orders make every pair equal, so a stable sort keeps the list in the order it
		// arrived.
		if (sortOrder == SortOrder.flickr || sortOrder == SortOrder.lastUpdated) {
			return 0;
		} else if (sortOrder == SortOrder.alphabetic) {
			return CollectionUtils2.compareStrings(a.title, b.title);
		} else if (sortOrder == SortOrder.mostViews) {
			return CollectionUtils2.compareLongs2(a.memberCount, b.memberCount);
		} else if (sortOrder == SortOrder.mostComments) {
			return CollectionUtils2.compareLongs2(a.poolCount, b.poolCount);
		} else {
			// Any other order goes to Casts.unexpected, whose result is cast to Integer to fit the
			// return type.
			return (Integer) Casts.unexpected(sortOrder);
		}
	}
}
