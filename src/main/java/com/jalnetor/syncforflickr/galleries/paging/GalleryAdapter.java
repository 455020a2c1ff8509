/*
 * Paged list adapter for the galleries of one source id. Each page is fetched through a FlickrApi
 * from SyncUtils, and rows use the row_gallery layout bound by GalleryViewHolder. mergeItems only
 * delegates to the base; FilteredGalleryAdapter builds on it.
 */
package com.jalnetor.syncforflickr.galleries.paging;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.api.PagedAdapter;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.galleries.holders.GalleryViewHolder;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;
import java.util.List;

public class GalleryAdapter extends PagedAdapter<Gallery2> {

	private String sid;

	public GalleryAdapter(String sid) {
		super(R.layout.row_gallery);
		this.sid = sid;
	}

	@Override
	public RowHolder<Gallery2> createViewHolder(View contentView, int position) {
		// Every row gets a GalleryViewHolder, whatever its position.
		return new GalleryViewHolder(contentView);
	}

	@Override
	protected Collection<Gallery2> loadPage(int page) throws Exception {
		FlickrApi api = SyncUtils.getFlickrApi();
		List<Gallery2> galleries = SyncUtils.loadGalleries(api, sid, page);
		// A new API instance is opened for each page and closed once that page is loaded.
		api.close();
		return galleries;
	}

	@Override
	public Collection<Gallery2> mergeItems(Collection<Gallery2> adapterItems,
		Collection<Gallery2> freshPageItems) {
		return super.mergeItems(adapterItems, freshPageItems);
	}

}
