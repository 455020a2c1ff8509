/*
 * Receives a loader's page result for a SelectableGallery, merges the new items after the pager's
 * base items, filters the merged list and hands it to the gallery's onPageLoaded.
 */
package com.jalnetor.syncforflickr.gallery.adapter;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.LoadResult;
import com.jalnetor.syncforflickr.gallery.model.ResultListener;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.controls.morelayout.MoreLayout;

import java.util.List;

class LoadResultListener implements ResultListener {

	final SelectableGallery gallery;

	LoadResultListener(SelectableGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onResult(LoadResult result) {
		MoreLayout layout = gallery.getMoreLayout();
		// A perPage not equal to the current filterId marks a result from a superseded request,
		// because each new search increments filterId.
		if (layout == null || result.perPage != gallery.pager.filterId)
			return;
		if (result.items == null)
			layout.hideLoading();
		else {
			List<GalleryEntry> list = CoreUtils.concatLists(gallery.pager.getBaseItems(), result.items);
			result.items = gallery.pager.filterList(list);
			if (gallery.onPageLoaded(result)) {
				layout.hideLoading();
				layout.setLoadMoreEnabled(result.page < result.status);
			}
		}
	}
}
