/*
 * Sorts a list of photo sets, photos or photo collections in place by a SortOrder, by default the
 * one from app settings. The first element's type picks the comparator, so the list is taken to
 * hold one kind. Collections are sorted first, then their nested sets or sub-collections are
 * sorted recursively.
 */
package com.jalnetor.syncforflickr.sort;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.extractors.SharedHelpers;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collections;
import java.util.List;

public class EntitySorter {

	/**
	 * Kept from the last sort call so the private helpers and the recursion all use the same
	 * order.
	 */
	protected SortOrder	sortOrder;

	public void sort(List<?> sets) {
		sort(sets, AppServices.getSettings().getSortOrder());
	}

	public void sort(List<?> albums, SortOrder sortOrder) {
		// Stored before the empty check, so even an empty list updates the remembered order.
		this.sortOrder = sortOrder;
		if (CoreUtils.isEmptyList(albums)) {
			return;
		}

		Object entity = CoreUtils.firstOrNull(albums);
		if (entity instanceof PhotoSet) {
			sortAlbums(albums);
		} else if (entity instanceof Photo) {
			sortPhotos(albums);
		} else if (entity instanceof PhotoCollection) {
			sortNested(albums);
		} else {
			handleOther(entity, albums);
		}
	}

	/**
	 * Subclasses can override this to sort other entity types; here it goes to Casts.fail.
	 */
	protected void handleOther(Object object, List<?> entities) {
		Casts.fail(object);
	}

	private void sortNested(List<?> albums) {
		List<PhotoCollection> collections = (List<PhotoCollection>) CoreUtils.cast(albums);

		Collections.sort(collections, SharedHelpers.collectionOrder.getComparator(sortOrder));

		// a collection holds either photo sets or sub-collections
		for (PhotoCollection collection : collections) {
			if (collection.photoSets != null) {
				sortAlbums(collection.photoSets);
			} else if (collection.subCollections != null) {
				sortNested(collection.subCollections);
			}
		}
	}

	private void sortPhotos(List<?> albums) {
		List<Photo> photos = (List<Photo>) CoreUtils.cast(albums);
		Collections.sort(photos, SharedHelpers.photoOrder.getComparator(sortOrder));
	}

	private void sortAlbums(List<?> albums) {
		List<PhotoSet> photosets = (List<PhotoSet>) CoreUtils.cast(albums);
		Collections.sort(photosets, SharedHelpers.setOrder.getComparator(sortOrder));
	}

}
