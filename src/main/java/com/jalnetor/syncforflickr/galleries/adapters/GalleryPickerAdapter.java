/*
 * Reuses the gallery list as a picker. It swaps the paging config for one that filters by the
 * given gallery ids and hands the id of each bound item to a callback instead of opening it.
 */
package com.jalnetor.syncforflickr.galleries.adapters;

import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.galleries.paging.FilteredGalleryAdapter;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.List;

public class GalleryPickerAdapter extends GalleryListAdapter {

	private BatchBlock<String> callback;

	public GalleryPickerAdapter(ListScreen screen, String userId, List<String> filteredGalleries, BatchBlock<String> callback) {
		super(screen, userId);
		// Replaces the GalleryAdapter config set by the superclass constructor.
		setConfig(new FilteredGalleryAdapter(userId, filteredGalleries));
		screen.setNoItemsText(ResourceHelper.getString(R.string.VIEWERS_GALLERIES_NOTFOUND));

		this.callback = callback;
	}

	@Override
	protected void onItemBound(View view, int position, Gallery2 item) {
		// Passes the id of the item being bound to the callback.
		callback.process(item.getId());
	}

	@Override
	public void initSelection() {
		super.initSelection();
		// Drops the callback once selection starts, so the adapter no longer holds a reference to
		// its owner.
		callback = null;
	}
}
