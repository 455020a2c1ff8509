/*
 * Gallery page adapter that merges each fresh page as the base does, then keeps only the galleries
 * whose ids are in the given fids list.
 */
package com.jalnetor.syncforflickr.galleries.paging;

import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.adapters.list2.AdapterUtils;

import java.util.Collection;
import java.util.List;

public class FilteredGalleryAdapter extends GalleryAdapter {

	private List<String> fids;

	public FilteredGalleryAdapter(String sid, List<String> fids) {
		super(sid);
		this.fids = fids;
	}

	@Override
	public Collection<Gallery2> mergeItems(Collection<Gallery2> adapterItems,
		Collection<Gallery2> freshPageItems) {
		Collection<Gallery2> items = super.mergeItems(adapterItems, freshPageItems);
		// Filtering runs on the whole merged result, so items from earlier pages are checked again
		// on every page; retainIds changes the collection in place.
		AdapterUtils.retainIds(items, fids);
		return items;
	}

}
