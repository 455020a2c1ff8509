/*
 * Sorts a list of entities by the current sortOrder, choosing the comparator from the kind of
 * object passed in. Groups and trashed photos get comparators from the app helpers. User items and
 * galleries are left in their given order, and every other kind falls through to the inherited
 * EntitySorter handling.
 */
package com.jalnetor.syncforflickr.engine.actions;

import com.jalnetor.syncforflickr.extractors.AppHelpers;
import com.jalnetor.syncforflickr.sort.EntitySorter;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.actions2.GroupSortComparator;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.syncforflickr.sync.sort.PhotoComparator;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.Collections;
import java.util.List;

public class CollectionSorter extends EntitySorter {

	@Override
	protected void handleOther(Object o, List<?> list) {
		if (o instanceof Group) {
			sortNested(list);
		} else if (o instanceof TrashedPhoto) {
			// The object only picks this branch, and the list itself is ordered by the photo
			// helper's comparator for the current sortOrder.
			sortWithComparator(o, list);
		} else if (!TypeUtils.isInstanceOf(o, UserItem.class, Gallery2.class)) {
			// Lists keyed by UserItem or Gallery2 match no branch and are left unsorted.
			super.handleOther(o, list);
		}
	}

	private void sortWithComparator(Object o, List<?> list) {
		// The raw List cast lets a comparator of a concrete type sort the wildcard list in place.
		Collections.sort((List) CoreUtils.cast((Object) list),
			AppHelpers.photoHelper.getComparator(sortOrder));
	}

	private void sortNested(List<?> list) {
		Collections.sort((List) CoreUtils.cast((Object) list),
			AppHelpers.groupHelper.getComparator(sortOrder));
	}

}
