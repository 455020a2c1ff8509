/*
 * Binds a SelectableGallery to the SearchHost contract, using its status bar as the list screen.
 */
package com.jalnetor.syncforflickr.search;

import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public class GallerySearchHost implements SearchHost<GalleryEntry> {

	private final SelectableGallery galleryAdapter;

	public GallerySearchHost(SelectableGallery adapter) {
		galleryAdapter = adapter;
	}

	@Override
	public ListScreen getProgress() {
		return galleryAdapter.getStatusBar();
	}

	@Override
	public void setItems(Collection<GalleryEntry> items) {
		galleryAdapter.setItems(items);
	}

	@Override
	public ListLoadTask<GalleryEntry> getSearch() {
		// A null task is how SearchHelper.attach decides to skip installing the search menu, so
		// this host never runs a search.
		return null;
	}

	@Override
	public boolean accept(PageResult<GalleryEntry> result) {
		// accept any result
		return true;
	}

	@Override
	public void refreshIfEmpty() {
		// Refreshes only when the gallery has no current items at all (null), not when the list is
		// merely empty.
		if (galleryAdapter.getCurrentItems() == null) {
			galleryAdapter.refresh();
		}
	}

	protected SelectableGallery getAdapter() {
		return galleryAdapter;
	}

}
