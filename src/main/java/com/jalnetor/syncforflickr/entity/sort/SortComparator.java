/*
 * Picks the comparison for two gallery items from the sortOrder set earlier through setSortOrder,
 * which must be called before sorting.
 */
package com.jalnetor.syncforflickr.entity.sort;

import static com.jalnetor.yura.commons.error.Casts.cast;
import static com.jalnetor.yura.commons.helpers.CollectionUtils2.compareDatesDesc;
import static com.jalnetor.yura.commons.helpers.CollectionUtils2.compareLongs2;
import static com.jalnetor.yura.commons.helpers.CollectionUtils2.compareStrings;

import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.gallery.model.GalleryItem;

public class SortComparator extends SortBase {

	public int compareItems(GalleryItem a, GalleryItem b) {
		// flickr returns 0 for every pair, so a stable sort keeps the incoming order; a null or
		// unmatched sortOrder reaches cast.
		return sortOrder == SortOrder.flickr ? 0 :
				sortOrder == SortOrder.lastUpdated ? compareDatesDesc(a.lastUpdate, b.lastUpdate) :
						sortOrder == SortOrder.alphabetic ? compareStrings(a.title, b.title) :
								sortOrder == SortOrder.mostViews ? compareLongs2(a.sortIndex, b.sortIndex) :
										sortOrder == SortOrder.mostComments ? compareLongs2(a.count, b.count) :
												(Integer) cast(sortOrder);
	}
}
