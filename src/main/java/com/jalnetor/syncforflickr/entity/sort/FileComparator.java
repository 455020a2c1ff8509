/*
 * Orders photos by the shared compareItems rules alone, so the chosen sortOrder decides the whole
 * ordering.
 */
package com.jalnetor.syncforflickr.entity.sort;

import com.jalnetor.syncforflickr.entity.Photo;

import java.util.Comparator;

public class FileComparator extends SortComparator implements Comparator<Photo> {

	@Override
	public int compare(Photo a, Photo b) {
		return compareFiles(a, b);
	}

	public int compareFiles(Photo a, Photo b) {
		return super.compareItems(a, b);
	}
}
