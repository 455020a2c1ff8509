/*
 * Tells the gallery's more-layout whether another page can be requested, counting the filtered
 * items when a filter is active and the base items otherwise.
 */
package com.jalnetor.syncforflickr.gallery.adapter;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.controls.morelayout.LoadMoreChecker;

import java.util.Collection;

class MoreItemsChecker implements LoadMoreChecker {

	final SelectableGallery gallery;

	MoreItemsChecker(SelectableGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean canLoadMore() {
		Collection<GalleryEntry> items = gallery.pager.getFilteredItems();
		if (items == null)
			items = gallery.pager.getBaseItems();
		int count = CoreUtils.sizeOf(items);
		// A count below one page size reports no more pages, e.g. 30 items against a page size of
		// 50 gives false.
		if (count < AppServices.getGalleryFactory().getPageSize())
			return false;
		gallery.notifyItemsChanged();
		return true;
	}
}
