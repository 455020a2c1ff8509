/*
 * Orders albums for sorting: albums lacking dateCreated go first, and the other pairs fall through
 * to the shared sort-order rules of compareItems.
 */
package com.jalnetor.syncforflickr.entity.sort;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;

import java.util.Comparator;

public class AlbumComparator extends SortComparator implements Comparator<PhotoSet> {

	@Override
	public int compare(PhotoSet a, PhotoSet b) {
		return compareAlbums(a, b);
	}

	// Albums without a creation date are placed first.
	public int compareAlbums(PhotoSet a, PhotoSet b) {
		if (a.dateCreated == null)
			return b.dateCreated == null ? 0 : -1;
		if (b.dateCreated == null)
			return 1;
		// Reached only when both albums have a creation date.
		return super.compareItems(a, b);
	}
}
