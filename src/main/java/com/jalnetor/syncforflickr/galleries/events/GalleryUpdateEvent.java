/*
 * Bus event announcing that a gallery edit finished. The Profile constructor carries the new title
 * and description, while the id-only constructor leaves them null so hasName reports false. apply
 * writes a named update into the matching row of a GalleryListAdapter.
 */
package com.jalnetor.syncforflickr.galleries.events;

import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.galleries.adapters.GalleryListAdapter;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.network.TimeProvider;

import java.util.List;

public class GalleryUpdateEvent extends BusEvent {

	public final String galleryId;
	public final String name;
	public final String description;

	public GalleryUpdateEvent(Profile gallery) {
		// Maps the Profile slots: value is the gallery id, id the title and name the description.
		galleryId = gallery.value;
		name = gallery.id;
		description = gallery.name;
	}

	public GalleryUpdateEvent(String galleryId) {
		this.galleryId = galleryId;
		name = null;
		description = null;
	}

	public boolean hasName() {
		return name != null;
	}

	public void apply(GalleryListAdapter adapter) {
		// An event without a name carries nothing to write, so the list stays as it is.
		if (!hasName())
			return;

		List<Gallery2> items = adapter.getItems();
		// The item is looked up by galleryId; -1 means it is not loaded, so nothing changes.
		int index = AdapterUtils.indexOfName(items, galleryId);
		if (index == -1)
			return;

		Gallery2 gallery = items.get(index);
		gallery.title = name;
		gallery.description = description;
		// The update time is stamped locally and the row is redrawn.
		gallery.lastUpdate = TimeProvider.getInstance().now();

		adapter.refreshItemAt(index);
	}
}
