/*
 * Filters gallery entries down to photos owned by the current user: convert casts each entry to
 * Photo and compares its owner id with the app's current user id.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;

class CurrentGroupFilter implements Converter<GalleryEntry, Boolean> {

	final GroupSelectionHandler owner;

	CurrentGroupFilter(GroupSelectionHandler owner) {
		this.owner = owner;
	}

	@Override
	public Boolean convert(GalleryEntry photo) {
		// The cast requires every entry passed in to be a Photo; any other GalleryEntry type
		// throws ClassCastException.
		return CoreUtils.areEqual(AppState.currentUserId(), ((Photo) photo).ownerNsid);
	}

}
