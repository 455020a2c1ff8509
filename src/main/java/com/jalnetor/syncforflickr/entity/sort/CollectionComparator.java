/*
 * Orders photo collections by the shared rules in compareItems alone, with no extra checks, so
 * setSortOrder must be called before sorting.
 */
package com.jalnetor.syncforflickr.entity.sort;

import com.jalnetor.syncforflickr.entity.album.PhotoCollection;

import java.util.Comparator;

public class CollectionComparator extends SortComparator implements Comparator<PhotoCollection> {

	@Override
	public int compare(PhotoCollection a, PhotoCollection b) {
		return compareCollections(a, b);
	}

	public int compareCollections(PhotoCollection a, PhotoCollection b) {
		return super.compareItems(a, b);
	}
}
